/*
 * Exposes an ExRelativeLayout as the binding root; getRoot returns whatever view is currently held
 * in the public, non-final rootView field.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;

public final class LibraryMicroLayoutWidgetGuideopenmemItemBinding implements ViewBinding {
  @NonNull
  public ExRelativeLayout rootView;

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return rootView;
  }
}
