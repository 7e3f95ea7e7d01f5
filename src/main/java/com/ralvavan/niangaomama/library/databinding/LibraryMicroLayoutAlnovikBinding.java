/*
 * Holds an ExRelativeLayout as a layout's root for ViewBinding; callers assign the public rootView
 * field, and getRoot returns it unchanged.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;

public final class LibraryMicroLayoutAlnovikBinding implements ViewBinding {

  @NonNull
  public ExRelativeLayout rootView;

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return rootView;
  }
}
