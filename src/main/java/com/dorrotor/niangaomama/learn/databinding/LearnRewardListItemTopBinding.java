/*
 * Exposes the ActivityItemTopView stored in the public, non-final rootView field as the binding's
 * root; no child views are bound here.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.top.ActivityItemTopView;

public final class LearnRewardListItemTopBinding implements ViewBinding {
  @NonNull
  public ActivityItemTopView rootView;

  @Override
  @NonNull
  public ActivityItemTopView getRoot() {
    return rootView;
  }
}
