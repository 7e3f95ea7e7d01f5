/*
 * Holds the root CoordinatorLayout of a detail layout in a public field and returns it through
 * ViewBinding's getRoot; no children are bound.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ParentingActivityThemeDetailBinding implements ViewBinding {
  @NonNull
  public CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
