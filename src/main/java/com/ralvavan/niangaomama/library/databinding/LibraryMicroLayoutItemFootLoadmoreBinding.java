/*
 * Exposes a BallPulseFooterView as a layout root through ViewBinding; getRoot returns the public
 * rootView field, which callers must assign first.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.synetro.widget.BallPulseFooterView;

public final class LibraryMicroLayoutItemFootLoadmoreBinding implements ViewBinding {

  @NonNull
  public BallPulseFooterView rootView;

  @Override
  @NonNull
  public BallPulseFooterView getRoot() {
    return rootView;
  }
}
