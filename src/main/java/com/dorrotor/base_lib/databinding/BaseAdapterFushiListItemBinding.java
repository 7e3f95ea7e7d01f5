/*
 * Returns the ExCardView held in the public, reassignable rootView field as this binding's root
 * view.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExCardView;

public final class BaseAdapterFushiListItemBinding implements ViewBinding {
  @NonNull
  public ExCardView rootView;

  @Override
  @NonNull
  public ExCardView getRoot() {
    return rootView;
  }
}
