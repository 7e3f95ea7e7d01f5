/*
 * View binding whose root is a LinearLayout. getRoot returns the public rootView field, which is
 * null until something assigns it.
 */
package com.ralvavan.niangaomama.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppLayoutNameAvatarBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
