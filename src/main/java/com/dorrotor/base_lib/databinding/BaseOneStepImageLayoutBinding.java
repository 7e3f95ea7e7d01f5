/*
 * Exposes a FrameLayout through getRoot; because root is not final, getRoot returns whatever view
 * was last assigned.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseOneStepImageLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
