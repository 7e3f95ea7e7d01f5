/*
 * Gives ViewBinding access to a FrameLayout root; getRoot simply returns the current value of the
 * public rootView field.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseLayoutWheelPickerStyleOneBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
