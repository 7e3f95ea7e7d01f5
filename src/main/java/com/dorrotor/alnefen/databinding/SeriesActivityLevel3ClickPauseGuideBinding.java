/*
 * Wraps a LinearLayout root for ViewBinding, and getRoot returns whatever the public rootView
 * field holds.
 */
package com.dorrotor.alnefen.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SeriesActivityLevel3ClickPauseGuideBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
