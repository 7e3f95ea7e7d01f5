/*
 * Presents a FrameLayout as this binding's root. getRoot returns whatever the public rootView
 * field currently holds.
 */
package com.dorrotor.alnefen.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SeriesFragmentAuditionDocumentBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
