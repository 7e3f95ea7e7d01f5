/*
 * Exposes a TextView root as a ViewBinding; getRoot returns whatever the public, non-final
 * rootView field holds.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseMainHomeBottomButtonBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
