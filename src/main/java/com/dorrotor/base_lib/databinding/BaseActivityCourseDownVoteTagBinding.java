/*
 * Narrows getRoot's return type to FeedbackItemView and returns the public, non-final rootView
 * field unchanged, with no lookup or inflation.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.review.tag.FeedbackItemView;

public final class BaseActivityCourseDownVoteTagBinding implements ViewBinding {
  @NonNull
  public FeedbackItemView rootView;

  @Override
  @NonNull
  public FeedbackItemView getRoot() {
    return rootView;
  }
}
