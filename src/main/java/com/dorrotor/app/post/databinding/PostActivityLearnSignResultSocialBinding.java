/*
 * View binding whose root is a FrameLayout; getRoot hands back the public rootView field, null
 * until something assigns it.
 */
package com.dorrotor.app.post.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostActivityLearnSignResultSocialBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
