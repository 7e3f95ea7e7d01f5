/*
 * Wraps an ImageView root for ViewBinding, and getRoot returns the public rootView field with no
 * child views bound.
 */
package com.dorrotor.alnefen.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SeriesActivityLevel2AdapterCrossGapItemBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
