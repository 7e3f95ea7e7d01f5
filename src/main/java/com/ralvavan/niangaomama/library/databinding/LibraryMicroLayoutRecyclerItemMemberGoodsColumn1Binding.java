/*
 * Exposes an ExConstraintLayout as this view binding's root through the public, mutable rootView
 * field, which callers assign before calling getRoot.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout;

public final class LibraryMicroLayoutRecyclerItemMemberGoodsColumn1Binding implements ViewBinding {
  @NonNull
  public ExConstraintLayout rootView;

  @Override
  @NonNull
  public ExConstraintLayout getRoot() {
    return rootView;
  }
}
