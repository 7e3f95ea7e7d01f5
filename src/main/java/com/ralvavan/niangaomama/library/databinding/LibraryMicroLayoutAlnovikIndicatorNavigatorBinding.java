/*
 * Wraps an LTBIndicatorScrollView as a layout's root under ViewBinding; callers assign the public
 * rootView field directly, and getRoot returns whatever was assigned, null before that.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget.LTBIndicatorScrollView;

public final class LibraryMicroLayoutAlnovikIndicatorNavigatorBinding implements ViewBinding {

  @NonNull
  public LTBIndicatorScrollView rootView;

  @Override
  @NonNull
  public LTBIndicatorScrollView getRoot() {
    return rootView;
  }
}
