/*
 * Holds a FrameLayout root in a public, non-final field with no constructor or bind, so getRoot
 * returns whatever a caller assigned.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationDialogLeaveItemBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
