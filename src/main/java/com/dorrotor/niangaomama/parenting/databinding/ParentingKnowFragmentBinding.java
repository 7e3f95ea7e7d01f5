/*
 * Holds the root SmartRefreshLayout of a fragment layout in a public field and returns it through
 * ViewBinding's getRoot; nothing else is bound.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ParentingKnowFragmentBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
