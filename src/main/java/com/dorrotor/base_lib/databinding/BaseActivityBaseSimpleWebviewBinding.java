/*
 * ViewBinding whose getRoot returns the FrameLayout stored in its public rootView field, which any
 * code may reassign.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseActivityBaseSimpleWebviewBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
