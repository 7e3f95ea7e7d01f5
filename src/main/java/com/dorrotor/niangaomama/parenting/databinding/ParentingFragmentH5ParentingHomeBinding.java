/*
 * Holds the root GrayCoordinatorLayout of a fragment layout in a public field and returns it
 * through ViewBinding's getRoot; no children are bound.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.widget.GrayCoordinatorLayout;

public final class ParentingFragmentH5ParentingHomeBinding implements ViewBinding {
  @NonNull
  public GrayCoordinatorLayout rootView;

  @Override
  @NonNull
  public GrayCoordinatorLayout getRoot() {
    return rootView;
  }
}
