/*
 * View binding whose root is a ConstraintLayout. getRoot returns the public rootView field, which
 * is null until something assigns it.
 */
package com.ralvavan.niangaomama.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AppDialogNotificationGuideBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
