/*
 * Returns an AudioPlayButton that the caller assigns as the binding root; the field has no
 * initializer, so getRoot yields null until it is set.
 */
package com.dorrotor.lib.audioplayer.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.lib.audioplayer.widget.playing.AudioPlayButton;

public final class NgmmPlayerAudioPlayButtonBinding implements ViewBinding {
  @NonNull
  public AudioPlayButton rootView;

  @Override
  @NonNull
  public AudioPlayButton getRoot() {
    return rootView;
  }
}
