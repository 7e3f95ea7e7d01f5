/*
 * Minimal ViewBinding whose getRoot returns the public FrameLayout field root; nothing in this
 * class assigns it.
 */
package com.ralvavan.artbox.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ArtboxActivityLevel2AdapterNavigatorItemBinding implements ViewBinding {
  @NonNull
  public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
