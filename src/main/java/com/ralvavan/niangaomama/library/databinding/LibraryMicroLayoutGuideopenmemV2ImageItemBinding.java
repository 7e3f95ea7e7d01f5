/*
 * Carries a FrameLayout as the root of an item layout for ViewBinding; the public rootView field
 * is assigned from outside and returned unchanged by getRoot.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroLayoutGuideopenmemV2ImageItemBinding implements ViewBinding {

  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
