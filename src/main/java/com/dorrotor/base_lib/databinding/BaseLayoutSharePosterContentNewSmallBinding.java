/*
 * Wraps a FrameLayout root for ViewBinding callers; getRoot returns the view currently stored in
 * the public, assignable rootView field.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseLayoutSharePosterContentNewSmallBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
