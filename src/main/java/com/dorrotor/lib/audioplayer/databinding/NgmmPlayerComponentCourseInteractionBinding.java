/*
 * Carries a FrameLayout as the ViewBinding root; getRoot returns the public, non-final rootView
 * field, and the class binds no child views.
 */
package com.dorrotor.lib.audioplayer.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NgmmPlayerComponentCourseInteractionBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
