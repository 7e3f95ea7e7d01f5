/*
 * Exposes an ExCardView as this view binding's root through the public, mutable rootView field,
 * which callers set before calling getRoot.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExCardView;

public final class LibraryMicroLayoutRecyclerItemAlnovikColumn1Binding implements ViewBinding {
  @NonNull
  public ExCardView rootView;

  @Override
  @NonNull
  public ExCardView getRoot() {
    return rootView;
  }
}
