/*
 * Exposes a mutable public RelativeLayout field. getRoot returns whatever view that field
 * currently holds.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseViewNetErrorBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
