/*
 * Exposes the SignTopInfoView stored in the public, non-final rootView field as the binding's
 * root; no child views are bound.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.v2.detail.widget.info.SignTopInfoView;

public final class LearnSignDetailInfoBinding implements ViewBinding {
  @NonNull
  public SignTopInfoView rootView;

  @Override
  @NonNull
  public SignTopInfoView getRoot() {
    return rootView;
  }
}
