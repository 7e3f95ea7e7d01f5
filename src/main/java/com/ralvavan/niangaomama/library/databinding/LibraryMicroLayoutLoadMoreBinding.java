/*
 * Exposes an ExLinearLayout root under ViewBinding; callers set the public rootView field, and
 * getRoot returns it as is.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class LibraryMicroLayoutLoadMoreBinding implements ViewBinding {

  @NonNull
  public ExLinearLayout rootView;

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }
}
