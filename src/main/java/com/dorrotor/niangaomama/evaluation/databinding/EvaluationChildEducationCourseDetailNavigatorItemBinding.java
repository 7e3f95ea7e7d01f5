/*
 * ViewBinding whose whole layout is a TextView; getRoot returns the public rootView field, which
 * is null until a caller assigns it.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationCourseDetailNavigatorItemBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
