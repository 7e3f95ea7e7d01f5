/*
 * Minimal ViewBinding for the pad item; getRoot returns the public FrameLayout field root, which
 * callers assign.
 */
package com.ralvavan.artbox.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ArtboxActivityLevel1AdapterPadItemBinding implements ViewBinding {
  @NonNull
  public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
