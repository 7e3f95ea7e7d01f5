/*
 * Minimal view binding that keeps only a public, reassignable ExFrameLayout root and returns that
 * same field from getRoot.
 */
package com.ralvavan.fushi.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;

public final class FushiAdapterFushiDetailGoodItemBinding implements ViewBinding {
  @NonNull
  public ExFrameLayout rootView;

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    return rootView;
  }
}
