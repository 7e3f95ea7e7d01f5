/*
 * Exposes the RewardCashView stored in the public, non-final rootView field as the binding's root;
 * no child views are bound.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.widget.reward.widget.RewardCashView;

public final class LearnSignRewardRewardItemCashStyleBinding implements ViewBinding {
  @NonNull
  public RewardCashView rootView;

  @Override
  @NonNull
  public RewardCashView getRoot() {
    return rootView;
  }
}
