/*
 * Exposes a RelativeLayout as the ViewBinding root: getRoot returns whatever the public,
 * reassignable rootView field currently holds.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseDialogCouponSuccessBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
