/*
 * Exposes a LearnLandShareItemView root as a ViewBinding; getRoot returns, typed as that view,
 * whatever the public, reassignable rootView field currently holds.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.widget.learn.LearnLandShareItemView;

public final class BaseLearnLandShareItemsBinding implements ViewBinding {
  @NonNull
  public LearnLandShareItemView rootView;

  @Override
  @NonNull
  public LearnLandShareItemView getRoot() {
    return rootView;
  }
}
