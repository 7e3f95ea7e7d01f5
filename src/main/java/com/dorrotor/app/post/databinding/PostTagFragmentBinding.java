/*
 * Wraps one public FrameLayout field as a ViewBinding root; getRoot returns that field as it
 * stands.
 */
package com.dorrotor.app.post.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostTagFragmentBinding implements ViewBinding {
  @NonNull
  public FrameLayout tagFragmentRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return tagFragmentRoot;
  }
}
