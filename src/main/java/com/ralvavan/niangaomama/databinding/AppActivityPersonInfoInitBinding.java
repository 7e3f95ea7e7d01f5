/*
 * View binding whose root is a RelativeLayout. getRoot returns the public rootView field, which is
 * null until something assigns it.
 */
package com.ralvavan.niangaomama.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppActivityPersonInfoInitBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
