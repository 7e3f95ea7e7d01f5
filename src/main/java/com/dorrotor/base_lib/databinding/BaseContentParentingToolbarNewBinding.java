/*
 * Returns the RelativeLayout held in the public, reassignable rootView field as this binding's
 * root view.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseContentParentingToolbarNewBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
