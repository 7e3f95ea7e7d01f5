/*
 * Holds a LinearLayout as the ViewBinding root; getRoot returns the public rootView field, and no
 * child views are bound here.
 */
package com.dorrotor.lib.audioplayer.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NgmmPlayerRelateCourseItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
