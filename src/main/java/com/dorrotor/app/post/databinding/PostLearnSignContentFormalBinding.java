/*
 * View binding whose root is a RelativeLayout; getRoot hands back the public rootView field, which
 * is null until set.
 */
package com.dorrotor.app.post.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostLearnSignContentFormalBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
