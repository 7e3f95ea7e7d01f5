/*
 * Returns an AudioSpeedSelectView that the caller assigns as the binding root; the field has no
 * initializer, so getRoot yields null until it is set.
 */
package com.dorrotor.lib.audioplayer.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.lib.audioplayer.widget.playing.speedselect.AudioSpeedSelectView;

public final class NgmmPlayerAudioPlayingSpeedSelectViewBinding implements ViewBinding {
  @NonNull
  public AudioSpeedSelectView rootView;

  @Override
  @NonNull
  public AudioSpeedSelectView getRoot() {
    return rootView;
  }
}
