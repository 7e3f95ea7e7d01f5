/*
 * Holds an AudioPlaySpeedView as the root of this binding; getRoot hands back the public rootView
 * field as it stands, with no inflation or lookup.
 */
package com.dorrotor.lib.audioplayer.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.lib.audioplayer.widget.playing.AudioPlaySpeedView;

public final class NgmmPlayerAudioSpeedViewBinding implements ViewBinding {
  @NonNull
  public AudioPlaySpeedView rootView;

  @Override
  @NonNull
  public AudioPlaySpeedView getRoot() {
    return rootView;
  }
}
