/*
 * Exposes a FrameLayout root as a ViewBinding; getRoot returns the public, non-final rootView
 * field and does no inflation or child lookup.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryFragmentColumnTabDebugBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
