/*
 * Holds the LinearLayout root of a view binding as a public field and returns that same field from
 * getRoot.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchResultActivityBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
