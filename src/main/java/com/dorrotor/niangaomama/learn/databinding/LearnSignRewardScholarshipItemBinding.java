/*
 * Exposes the SignRewardsView stored in the public, non-final rootView field as the binding's
 * root; no child views are bound.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.widget.reward.SignRewardsView;

public final class LearnSignRewardScholarshipItemBinding implements ViewBinding {
  @NonNull
  public SignRewardsView rootView;

  @Override
  @NonNull
  public SignRewardsView getRoot() {
    return rootView;
  }
}
