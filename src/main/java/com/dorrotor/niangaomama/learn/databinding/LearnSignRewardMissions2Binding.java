/*
 * Exposes the SignMissionViewV2 stored in the public, non-final rootView field as the binding's
 * root; no child views are bound.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.widget.mission.SignMissionViewV2;

public final class LearnSignRewardMissions2Binding implements ViewBinding {
  @NonNull
  public SignMissionViewV2 rootView;

  @Override
  @NonNull
  public SignMissionViewV2 getRoot() {
    return rootView;
  }
}
