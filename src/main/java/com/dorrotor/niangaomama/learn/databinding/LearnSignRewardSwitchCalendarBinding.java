/*
 * Exposes the SignCalendarChangeView stored in the public, non-final rootView field as the
 * binding's root; no child views are bound here.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.widget.sign.change.SignCalendarChangeView;

public final class LearnSignRewardSwitchCalendarBinding implements ViewBinding {
  @NonNull
  public SignCalendarChangeView rootView;

  @Override
  @NonNull
  public SignCalendarChangeView getRoot() {
    return rootView;
  }
}
