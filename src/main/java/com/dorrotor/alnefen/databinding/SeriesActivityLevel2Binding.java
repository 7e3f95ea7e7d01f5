/*
 * Wraps a FrameLayout root for ViewBinding, and getRoot returns whatever the public rootView field
 * holds.
 */
package com.dorrotor.alnefen.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SeriesActivityLevel2Binding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
