/*
 * Holds a RatioCornerImageView as the root in a public, non-final field. getRoot returns it
 * unchanged, satisfying the ViewBinding contract.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.widget.image.RatioCornerImageView;

public final class BaseWidgetBottomResourceBinding implements ViewBinding {
  @NonNull
  public RatioCornerImageView rootView;

  @Override
  @NonNull
  public RatioCornerImageView getRoot() {
    return rootView;
  }
}
