/*
 * Wraps a RelativeLayout for ViewBinding; getRoot returns the public, reassignable rootView field,
 * null until assigned.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchAllAdapterGoodLoadmoreBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
