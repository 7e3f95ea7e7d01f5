/*
 * Holds a FlexboxLayout as the root of a view binding in a public field and returns it from
 * getRoot.
 */
package com.dorrotor.niangaomama.search.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class SearchWidigetSearchAllCoursePriceBinding implements ViewBinding {
  @NonNull
  public FlexboxLayout rootView;

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }
}
