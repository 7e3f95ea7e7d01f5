/*
 * Exposes a RelativeLayout as the binding root; getRoot returns whatever view is currently stored
 * in the public, mutable rootView field.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroLayoutWeekboxItemStylebBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
