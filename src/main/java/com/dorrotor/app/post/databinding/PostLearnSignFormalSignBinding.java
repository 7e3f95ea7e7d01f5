/*
 * View binding whose root is a SignFormalSignView; getRoot returns the public rootView field as
 * typed, null until it is assigned.
 */
package com.dorrotor.app.post.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.app.post.learn.SignFormalSignView;

public final class PostLearnSignFormalSignBinding implements ViewBinding {
  @NonNull
  public SignFormalSignView rootView;

  @Override
  @NonNull
  public SignFormalSignView getRoot() {
    return rootView;
  }
}
