/*
 * Exposes the SignInfoFlipperItemView stored in the public, non-final rootView field as the
 * binding's root; no child views are bound here.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.widget.flipper.SignInfoFlipperItemView;

public final class LearnSignFlipperItemBinding implements ViewBinding {
  @NonNull
  public SignInfoFlipperItemView rootView;

  @Override
  @NonNull
  public SignInfoFlipperItemView getRoot() {
    return rootView;
  }
}
