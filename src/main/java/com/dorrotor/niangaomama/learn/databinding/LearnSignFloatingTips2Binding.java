/*
 * Exposes the SignInfoFlipperView stored in the public, non-final rootView field as the binding's
 * root; no child views are bound.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.widget.flipper.SignInfoFlipperView;

public final class LearnSignFloatingTips2Binding implements ViewBinding {
  @NonNull
  public SignInfoFlipperView rootView;

  @Override
  @NonNull
  public SignInfoFlipperView getRoot() {
    return rootView;
  }
}
