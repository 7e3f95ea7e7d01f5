/*
 * View binding whose root is a LearnSignResultBaseView; getRoot returns the public rootView field
 * with that type, null until it is assigned.
 */
package com.dorrotor.app.post.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.app.post.learn.base.LearnSignResultBaseView;

public final class PostLearnSignResultBaseBinding implements ViewBinding {
  @NonNull
  public LearnSignResultBaseView rootView;

  @Override
  @NonNull
  public LearnSignResultBaseView getRoot() {
    return rootView;
  }
}
