/*
 * Wraps an ExRelativeLayout for ViewBinding; getRoot simply returns the public, reassignable
 * rootView field, which starts null.
 */
package com.dorrotor.niangaomama.search.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;

public final class SearchAllAdapterLoadmoreBinding implements ViewBinding {
  @NonNull
  public ExRelativeLayout rootView;

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return rootView;
  }
}
