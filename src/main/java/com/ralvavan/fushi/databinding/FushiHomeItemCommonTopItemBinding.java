/*
 * Wraps a ConstraintLayout root with no child views: bind creates a fresh binding and stores the
 * cast root, and getRoot returns it.
 */
package com.ralvavan.fushi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FushiHomeItemCommonTopItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Performs no id lookups, so it cannot fail for a missing child; it only throws
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FushiHomeItemCommonTopItemBinding bind(@NonNull View rootView) {
    FushiHomeItemCommonTopItemBinding binding = new FushiHomeItemCommonTopItemBinding();
    binding.rootView = (ConstraintLayout) rootView;
    return binding;
  }
}
