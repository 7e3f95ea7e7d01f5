/*
 * Returns a SmartRefreshLayout that the caller assigns as the binding root; the field has no
 * initializer, so getRoot yields null until it is set.
 */
package com.dorrotor.lib.audioplayer.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NgmmPlayerAudioPlayingFragmentBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
