/*
 * Wraps an ExFrameLayout for ViewBinding; getRoot simply returns the public, reassignable rootView
 * field, which starts null.
 */
package com.dorrotor.niangaomama.search.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;

public final class SearchAllAdapterWeekRadioBinding implements ViewBinding {
  @NonNull
  public ExFrameLayout rootView;

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    return rootView;
  }
}
