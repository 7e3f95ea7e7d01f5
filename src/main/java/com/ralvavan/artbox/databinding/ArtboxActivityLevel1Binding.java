/*
 * Minimal ViewBinding with no inflate or bind; getRoot returns the public root FrameLayout, which
 * callers assign.
 */
package com.ralvavan.artbox.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ArtboxActivityLevel1Binding implements ViewBinding {
  @NonNull
  public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
