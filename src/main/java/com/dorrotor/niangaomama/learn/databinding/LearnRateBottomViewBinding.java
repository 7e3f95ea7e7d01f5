package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.detail.learn.rate.PelroRiaBottomView;

/**
 * getRoot returns the PelroRiaBottomView stored in the public, non-final rootView field.
 */
public final class LearnRateBottomViewBinding implements ViewBinding {
  @NonNull
  public PelroRiaBottomView rootView;

  @Override
  @NonNull
  public PelroRiaBottomView getRoot() {
    return rootView;
  }
}
