/*
 * Exposes a plain TextView as this view binding's root through the public, mutable rootView field,
 * which getRoot returns.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroLayoutRecyclerItemMemberGoodsTagItemBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
