/*
 * Exposes a GoodsPropOptionView root as a ViewBinding, so the root view itself is the only thing
 * bound; getRoot returns the mutable rootView field.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.mall.sku.widget.GoodsPropOptionView;

public final class LibraryLayoutGoodsPropOptionItemBinding implements ViewBinding {
  @NonNull
  public GoodsPropOptionView rootView;

  @Override
  @NonNull
  public GoodsPropOptionView getRoot() {
    return rootView;
  }
}
