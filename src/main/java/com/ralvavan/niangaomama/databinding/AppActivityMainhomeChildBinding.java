/*
 * View binding whose root is a FrameLayout. getRoot returns the public rootView field, which is
 * null until something assigns it.
 */
package com.ralvavan.niangaomama.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppActivityMainhomeChildBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
