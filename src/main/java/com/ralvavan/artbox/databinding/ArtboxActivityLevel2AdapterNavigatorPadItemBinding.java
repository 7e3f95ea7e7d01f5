/*
 * Minimal ViewBinding for the pad navigator item; getRoot returns the public FrameLayout root,
 * which callers must assign.
 */
package com.ralvavan.artbox.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ArtboxActivityLevel2AdapterNavigatorPadItemBinding implements ViewBinding {
  @NonNull
  public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
