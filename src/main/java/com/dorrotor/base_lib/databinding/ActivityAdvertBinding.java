/*
 * Binding with a FrameLayout root: getRoot returns the current value of the public, non-final
 * rootView field.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAdvertBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
