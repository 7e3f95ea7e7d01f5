/*
 * Exposes a RecyclerView as the binding root; getRoot returns whatever view is currently stored in
 * the public, mutable rootView field.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroLayoutRecyclerItemRvBinding implements ViewBinding {
  @NonNull
  public RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
