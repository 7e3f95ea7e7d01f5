/*
 * Exposes a ConstraintLayout root through a public, non-final field this class never sets; getRoot
 * returns whatever a caller stored there.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationHomeItemWeekBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
