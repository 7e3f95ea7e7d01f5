/*
 * Exposes only a ConstraintLayout root through getRoot. rootView is public and mutable, and
 * nothing here assigns it, so callers must set it first.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationFragmentGuideBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
