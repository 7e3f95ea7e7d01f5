/*
 * View binding exposing a plain View root; getRoot returns whatever the public root field holds.
 */
package com.dorrotor.base_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseDistributionTagBinding implements ViewBinding {
  @NonNull
  public View root;

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
