/*
 * Holds one public FrameLayout field as the ViewBinding root; getRoot returns whatever value it
 * currently holds.
 */
package com.dorrotor.app.post.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostViewTagWithoutTextBinding implements ViewBinding {
  @NonNull
  public FrameLayout viewTagWithoutTextRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return viewTagWithoutTextRoot;
  }
}
