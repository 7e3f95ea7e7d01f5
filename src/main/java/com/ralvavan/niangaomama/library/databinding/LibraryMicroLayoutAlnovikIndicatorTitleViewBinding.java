/*
 * Exposes a LinearLayout root through ViewBinding; the caller sets the public rootView field, and
 * getRoot returns it unchanged.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroLayoutAlnovikIndicatorTitleViewBinding implements ViewBinding {

  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
