/*
 * Wraps an ExFrameLayout root for ViewBinding, and getRoot returns the public rootView field typed
 * as ExFrameLayout.
 */
package com.dorrotor.alnefen.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;

public final class SeriesActivityLevel2AdapterContentItemBinding implements ViewBinding {
  @NonNull
  public ExFrameLayout rootView;

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    return rootView;
  }
}
