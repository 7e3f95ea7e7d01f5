/*
 * Wraps a BorderFrameLayout for ViewBinding; getRoot simply returns the public, reassignable
 * rootView field, which starts null.
 */
package com.dorrotor.niangaomama.search.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.search.widget.BorderFrameLayout;

public final class SearchAllAdapterGoodsBinding implements ViewBinding {
  @NonNull
  public BorderFrameLayout rootView;

  @Override
  @NonNull
  public BorderFrameLayout getRoot() {
    return rootView;
  }
}
