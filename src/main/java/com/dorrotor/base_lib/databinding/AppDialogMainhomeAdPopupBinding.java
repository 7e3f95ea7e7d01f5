/*
 * getRoot returns the current value of the public, reassignable rootView field, typed as a
 * FrameLayout.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppDialogMainhomeAdPopupBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
