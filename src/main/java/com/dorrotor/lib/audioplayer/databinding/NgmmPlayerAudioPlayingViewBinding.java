/*
 * Wraps a RelativeLayout root for the ViewBinding interface: the public rootView field holds it
 * and getRoot returns it unchanged.
 */
package com.dorrotor.lib.audioplayer.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NgmmPlayerAudioPlayingViewBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
