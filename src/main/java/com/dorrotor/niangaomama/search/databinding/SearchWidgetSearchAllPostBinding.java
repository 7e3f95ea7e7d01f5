/*
 * Holds a ConstraintLayout as the root of a view binding in a public field and returns it from
 * getRoot.
 */
package com.dorrotor.niangaomama.search.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchWidgetSearchAllPostBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
