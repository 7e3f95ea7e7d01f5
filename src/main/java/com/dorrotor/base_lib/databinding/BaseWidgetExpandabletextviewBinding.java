/*
 * Exposes a plain View through a public, non-final rootView field. getRoot returns that field
 * unchanged.
 */
package com.dorrotor.base_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseWidgetExpandabletextviewBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
