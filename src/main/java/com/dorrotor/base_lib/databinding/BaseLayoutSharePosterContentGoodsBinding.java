/*
 * Wraps a RelativeLayout root for ViewBinding callers; getRoot returns the view currently stored
 * in the public, assignable rootView field.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseLayoutSharePosterContentGoodsBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
