/*
 * Exposes the SignBottomOperateView stored in the public, non-final rootView field as the
 * binding's root; no child views are bound here.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.v2.detail.widget.bottom.SignBottomOperateView;

public final class LearnSignDetailBottomBinding implements ViewBinding {
  @NonNull
  public SignBottomOperateView rootView;

  @Override
  @NonNull
  public SignBottomOperateView getRoot() {
    return rootView;
  }
}
