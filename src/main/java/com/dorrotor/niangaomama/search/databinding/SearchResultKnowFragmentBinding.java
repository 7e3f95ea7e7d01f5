/*
 * Holds a SmartRefreshLayout as the root of a view binding in a public field and returns it from
 * getRoot.
 */
package com.dorrotor.niangaomama.search.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchResultKnowFragmentBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
