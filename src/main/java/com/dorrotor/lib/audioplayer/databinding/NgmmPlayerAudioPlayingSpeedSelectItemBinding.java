/*
 * Returns an AudioSpeedSelectItem that the caller assigns as the binding root; the field has no
 * initializer, so getRoot yields null until it is set.
 */
package com.dorrotor.lib.audioplayer.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.lib.audioplayer.widget.playing.speedselect.AudioSpeedSelectItem;

public final class NgmmPlayerAudioPlayingSpeedSelectItemBinding implements ViewBinding {
  @NonNull
  public AudioSpeedSelectItem rootView;

  @Override
  @NonNull
  public AudioSpeedSelectItem getRoot() {
    return rootView;
  }
}
