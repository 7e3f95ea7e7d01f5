/*
 * Exposes a single public LinearLayout field as the binding root, and getRoot returns its current
 * value.
 */
package com.dorrotor.app.post.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostTagActivityBinding implements ViewBinding {
  @NonNull
  public LinearLayout tagActivityRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return tagActivityRoot;
  }
}
