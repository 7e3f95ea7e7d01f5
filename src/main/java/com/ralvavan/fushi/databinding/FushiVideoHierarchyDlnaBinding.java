/*
 * Minimal ViewBinding around a ConstraintLayout: getRoot hands back the public rootView field,
 * which stays null until something assigns it.
 */
package com.ralvavan.fushi.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FushiVideoHierarchyDlnaBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
