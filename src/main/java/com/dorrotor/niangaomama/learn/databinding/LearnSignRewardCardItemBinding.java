/*
 * getRoot returns the LinearLayout last assigned to the public, non-final rootView field; no child
 * views are bound.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnSignRewardCardItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
