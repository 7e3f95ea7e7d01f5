/*
 * Exposes the RewardSkuView stored in the public, non-final rootView field as the binding's root;
 * no child views are bound.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.widget.reward.widget.RewardSkuView;

public final class LearnSignRewardRewardItemSkuBinding implements ViewBinding {
  @NonNull
  public RewardSkuView rootView;

  @Override
  @NonNull
  public RewardSkuView getRoot() {
    return rootView;
  }
}
