/*
 * Presents the ExLinearLayout kept in the public, non-final root field as the root view of this
 * ViewBinding.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class LibraryMicroColumnNavTabItemBinding implements ViewBinding {
  @NonNull
  public ExLinearLayout root;

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return root;
  }
}
