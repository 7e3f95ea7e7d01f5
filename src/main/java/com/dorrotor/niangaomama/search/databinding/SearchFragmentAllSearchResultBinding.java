/*
 * Holds the FrameLayout root of a view binding as a public field and returns that same field from
 * getRoot.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchFragmentAllSearchResultBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
