/*
 * getRoot returns the RelativeLayout last assigned to the public, non-final rootView field; no
 * child views are bound.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnSignGuidePostBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
