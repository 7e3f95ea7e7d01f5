/*
 * ViewBinding with only a public, non-final root ConstraintLayout; getRoot returns whatever
 * rootView holds, which is null until a caller assigns it.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationCourseAudioPlayBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
