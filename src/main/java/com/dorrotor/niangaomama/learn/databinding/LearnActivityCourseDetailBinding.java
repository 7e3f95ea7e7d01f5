/*
 * Exposes a layout's root RelativeLayout through ViewBinding.getRoot, which returns the rootView
 * field as assigned, null until set.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
