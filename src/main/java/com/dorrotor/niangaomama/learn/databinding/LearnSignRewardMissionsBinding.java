/*
 * Exposes the SignMissionView stored in the public, non-final rootView field as the binding's
 * root; no child views are bound.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.widget.mission.SignMissionView;

public final class LearnSignRewardMissionsBinding implements ViewBinding {
  @NonNull
  public SignMissionView rootView;

  @Override
  @NonNull
  public SignMissionView getRoot() {
    return rootView;
  }
}
