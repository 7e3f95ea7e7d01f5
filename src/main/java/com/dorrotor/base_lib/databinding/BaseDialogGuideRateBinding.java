/*
 * Exposes an RCRelativeLayout as the ViewBinding root, typed as that class: getRoot returns
 * whatever the public rootView field currently holds.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.widget.corner.RCRelativeLayout;

public final class BaseDialogGuideRateBinding implements ViewBinding {
  @NonNull
  public RCRelativeLayout rootView;

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }
}
