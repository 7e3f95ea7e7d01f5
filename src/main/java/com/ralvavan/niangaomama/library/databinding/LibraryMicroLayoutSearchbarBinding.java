/*
 * Exposes a LinearLayout as the binding root; getRoot returns the view currently stored in the
 * public, mutable rootView field.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroLayoutSearchbarBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
