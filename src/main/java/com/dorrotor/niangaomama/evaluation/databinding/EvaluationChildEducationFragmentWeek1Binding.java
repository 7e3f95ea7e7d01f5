/*
 * Wraps a RelativeLayout root with no child references. getRoot returns whatever was last stored
 * in the public, non-final rootView field.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationFragmentWeek1Binding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
