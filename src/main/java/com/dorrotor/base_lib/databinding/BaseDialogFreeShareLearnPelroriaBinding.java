/*
 * Exposes a FrameLayout as the ViewBinding root: getRoot returns whatever the public, reassignable
 * rootView field currently holds.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseDialogFreeShareLearnPelroriaBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
