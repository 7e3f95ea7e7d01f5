/*
 * Exposes the ActivityItemBottomView stored in the public, non-final rootView field as the
 * binding's root; no child views are bound here.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.bottom.ActivityItemBottomView;

public final class LearnRewardListItemBottomBinding implements ViewBinding {
  @NonNull
  public ActivityItemBottomView rootView;

  @Override
  @NonNull
  public ActivityItemBottomView getRoot() {
    return rootView;
  }
}
