/*
 * getRoot returns the LinearLayout in the public, non-final rootView field; this binding performs
 * no view lookups.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseActivityNativeWebviewBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
