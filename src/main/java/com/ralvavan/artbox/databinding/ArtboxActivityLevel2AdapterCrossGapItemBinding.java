/*
 * Minimal ViewBinding whose root is an ImageView; getRoot returns the public field, which callers
 * must assign.
 */
package com.ralvavan.artbox.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ArtboxActivityLevel2AdapterCrossGapItemBinding implements ViewBinding {
  @NonNull
  public ImageView root;

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }
}
