/*
 * Exposes the FrameLayout held in the public, non-final rootView field as the binding's root; no
 * children are bound.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnSignGuideMainBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
