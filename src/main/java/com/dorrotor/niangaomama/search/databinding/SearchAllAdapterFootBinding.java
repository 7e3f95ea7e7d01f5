/*
 * Wraps a FrameLayout for ViewBinding; getRoot returns the public, reassignable rootView field,
 * null until assigned.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchAllAdapterFootBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
