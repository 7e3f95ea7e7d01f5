/*
 * Exposes a LinearLayout root as a ViewBinding; getRoot returns the public, reassignable rootView
 * field, with no inflation or child lookup.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryLayoutGoodsPropBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
