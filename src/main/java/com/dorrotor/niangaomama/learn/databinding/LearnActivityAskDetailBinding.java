/*
 * Exposes a layout's root FrameLayout through ViewBinding.getRoot, which returns the rootView
 * field as assigned, null until set.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnActivityAskDetailBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
