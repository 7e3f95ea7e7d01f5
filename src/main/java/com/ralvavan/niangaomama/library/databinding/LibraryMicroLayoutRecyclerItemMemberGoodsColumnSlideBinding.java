/*
 * Exposes an ExFrameLayout as this view binding's root through the public, mutable rootView field,
 * which callers set before calling getRoot.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;

public final class LibraryMicroLayoutRecyclerItemMemberGoodsColumnSlideBinding implements ViewBinding {
  @NonNull
  public ExFrameLayout rootView;

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    return rootView;
  }
}
