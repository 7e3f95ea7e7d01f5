/*
 * Presents the ExTextView kept in the public, non-final root field as the root view of this
 * binding.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExTextView;

public final class LibraryMicroColumnTabItemBinding implements ViewBinding {
  @NonNull
  public ExTextView root;

  @Override
  @NonNull
  public ExTextView getRoot() {
    return root;
  }
}
