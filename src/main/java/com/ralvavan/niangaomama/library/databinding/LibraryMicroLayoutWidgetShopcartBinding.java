/*
 * Exposes an ImageView as the binding root; getRoot returns the view currently stored in the
 * public, mutable rootView field.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroLayoutWidgetShopcartBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
