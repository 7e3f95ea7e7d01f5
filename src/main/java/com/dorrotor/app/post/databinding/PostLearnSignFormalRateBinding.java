/*
 * View binding whose root is a SignFormalRateView; getRoot returns the public rootView field as
 * typed, null until it is assigned.
 */
package com.dorrotor.app.post.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.app.post.learn.SignFormalRateView;

public final class PostLearnSignFormalRateBinding implements ViewBinding {
  @NonNull
  public SignFormalRateView rootView;

  @Override
  @NonNull
  public SignFormalRateView getRoot() {
    return rootView;
  }
}
