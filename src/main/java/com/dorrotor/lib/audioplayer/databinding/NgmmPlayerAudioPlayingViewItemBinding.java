/*
 * Exposes an AudioPlayControlView as the binding root; getRoot returns whatever view the public,
 * non-final rootView field currently holds, with no lookup.
 */
package com.dorrotor.lib.audioplayer.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.widget.AudioPlayControlView;

public final class NgmmPlayerAudioPlayingViewItemBinding implements ViewBinding {
  @NonNull
  public AudioPlayControlView rootView;

  @Override
  @NonNull
  public AudioPlayControlView getRoot() {
    return rootView;
  }
}
