/*
 * Presents the FrameLayout stored in the mutable public root field as this ViewBinding's root
 * view.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicro60CoverViewBinding implements ViewBinding {
  @NonNull
  public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
