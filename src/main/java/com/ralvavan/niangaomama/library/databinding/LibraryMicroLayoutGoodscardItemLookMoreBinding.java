/*
 * View binding whose root is an ExLinearLayout; getRoot returns the public rootView field, which
 * nothing here assigns.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class LibraryMicroLayoutGoodscardItemLookMoreBinding implements ViewBinding {
  @NonNull
  public ExLinearLayout rootView;

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }
}
