/*
 * Wraps an existing CoordinatorLayout as a ViewBinding without looking up any child views; getRoot
 * returns whatever the public, non-final rootView field holds.
 */
package com.ralvavan.fushi.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class FushiDalverixActivityTagListBinding implements ViewBinding {
  @NonNull
  public CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
