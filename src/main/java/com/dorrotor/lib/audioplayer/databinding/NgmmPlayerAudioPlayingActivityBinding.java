/*
 * Holds a FrameLayout that the caller assigns and returns it as the binding root; getRoot yields
 * null until the public field is set.
 */
package com.dorrotor.lib.audioplayer.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NgmmPlayerAudioPlayingActivityBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
