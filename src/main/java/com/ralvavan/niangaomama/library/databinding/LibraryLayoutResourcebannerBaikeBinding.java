/*
 * Exposes a ResourceBannerView held in the public, reassignable root field as the root view of a
 * ViewBinding.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.resource.ResourceBannerView;

public final class LibraryLayoutResourcebannerBaikeBinding implements ViewBinding {
  @NonNull
  public ResourceBannerView root;

  @Override
  @NonNull
  public ResourceBannerView getRoot() {
    return root;
  }
}
