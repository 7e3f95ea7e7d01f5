/*
 * Holds an item layout whose root is a ParentingNeedListItemView in a public field and returns it
 * through ViewBinding's getRoot; no child views are bound.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.parenting.need.view.ParentingNeedListItemView;

public final class ParentingParentingNeedListItemViewBinding implements ViewBinding {
  @NonNull
  public ParentingNeedListItemView rootView;

  @Override
  @NonNull
  public ParentingNeedListItemView getRoot() {
    return rootView;
  }
}
