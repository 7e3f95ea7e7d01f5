/*
 * View binding whose root is a SignFormalResultView; getRoot returns the public rootView field as
 * typed, null until it is assigned.
 */
package com.dorrotor.app.post.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.app.post.learn.SignFormalResultView;

public final class PostLearnSignFormalResultBinding implements ViewBinding {
  @NonNull
  public SignFormalResultView rootView;

  @Override
  @NonNull
  public SignFormalResultView getRoot() {
    return rootView;
  }
}
