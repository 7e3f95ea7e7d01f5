/*
 * Presents the ExRelativeLayout kept in the public, non-final root field as the root view of this
 * ViewBinding.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;

public final class LibraryMicroFeedFushiRecipeBinding implements ViewBinding {
  @NonNull
  public ExRelativeLayout root;

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return root;
  }
}
