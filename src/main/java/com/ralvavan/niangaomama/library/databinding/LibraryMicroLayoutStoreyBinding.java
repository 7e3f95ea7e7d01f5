/*
 * Exposes a FrameLayout as the binding root; getRoot returns the view currently stored in the
 * public, mutable rootView field.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroLayoutStoreyBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
