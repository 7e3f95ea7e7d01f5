/*
 * Minimal ViewBinding for the pad gap item; getRoot returns the public ImageView root, which
 * callers assign themselves.
 */
package com.ralvavan.artbox.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ArtboxActivityLevel2AdapterCrossPadGapItemBinding implements ViewBinding {
  @NonNull
  public ImageView root;

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }
}
