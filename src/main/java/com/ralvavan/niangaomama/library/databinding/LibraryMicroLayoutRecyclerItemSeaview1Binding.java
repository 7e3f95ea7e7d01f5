/*
 * Exposes an ExFrameLayout as the binding root; getRoot simply returns whatever view is held in
 * the public, non-final rootView field.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;

public final class LibraryMicroLayoutRecyclerItemSeaview1Binding implements ViewBinding {
  @NonNull
  public ExFrameLayout rootView;

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    return rootView;
  }
}
