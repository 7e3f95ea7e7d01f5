/*
 * Exposes a LinearLayout through ViewBinding; getRoot returns the public, reassignable rootView
 * field, null until assigned.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchActivityInitialBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
