/*
 * getRoot returns the FrameLayout last assigned to the public, non-final rootView field; no child
 * views are bound.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnSignDetailActivityLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
