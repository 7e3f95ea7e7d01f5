/*
 * Exposes the RewardCouponView stored in the public, non-final rootView field as the binding's
 * root; no child views are bound here.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.widget.reward.widget.RewardCouponView;

public final class LearnSignRewardRewardItemCouponBinding implements ViewBinding {
  @NonNull
  public RewardCouponView rootView;

  @Override
  @NonNull
  public RewardCouponView getRoot() {
    return rootView;
  }
}
