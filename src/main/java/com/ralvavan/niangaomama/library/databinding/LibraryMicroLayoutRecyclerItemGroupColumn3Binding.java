/*
 * Wraps an ExLinearLayout root for view binding; rootView is public and assignable, with no
 * inflate or bind factory to fill it.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class LibraryMicroLayoutRecyclerItemGroupColumn3Binding implements ViewBinding {
  @NonNull
  public ExLinearLayout rootView;

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }
}
