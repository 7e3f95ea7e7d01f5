/*
 * Holds a ConstraintLayout root in a public, non-final field with no constructor or bind, so
 * getRoot returns whatever a caller assigned.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationDataEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
