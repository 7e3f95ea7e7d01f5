/*
 * getRoot returns the FeedbackEditZone held in the public rootView field, so callers get that
 * custom view type without a cast.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.review.custom.FeedbackEditZone;

public final class BaseActivityCourseDownVoteEditBinding implements ViewBinding {
  @NonNull
  public FeedbackEditZone rootView;

  @Override
  @NonNull
  public FeedbackEditZone getRoot() {
    return rootView;
  }
}
