/*
 * Exposes a ConstraintLayout root as a ViewBinding; getRoot returns the public, reassignable
 * rootView field, with no inflation or child lookup.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LibraryFragmentBlackCardHomeBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
