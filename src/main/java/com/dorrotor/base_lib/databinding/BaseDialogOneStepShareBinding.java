/*
 * Exposes a ConstraintLayout as the ViewBinding root: getRoot returns whatever the public,
 * reassignable rootView field currently holds.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BaseDialogOneStepShareBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
