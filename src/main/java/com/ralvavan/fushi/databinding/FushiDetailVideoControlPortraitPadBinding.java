/*
 * Bare view binding with a single public ConstraintLayout root field, returned as is by getRoot,
 * and no child views bound.
 */
package com.ralvavan.fushi.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FushiDetailVideoControlPortraitPadBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
