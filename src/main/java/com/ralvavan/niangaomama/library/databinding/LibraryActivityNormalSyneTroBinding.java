/*
 * Holds a RelativeLayout root for view binding; rootView is mutable and stays unset until a caller
 * assigns it.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryActivityNormalSyneTroBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
