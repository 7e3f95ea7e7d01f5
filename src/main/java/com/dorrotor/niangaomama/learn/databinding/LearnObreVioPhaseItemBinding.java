/*
 * Wraps a TrialPhaseItemView as a ViewBinding root, and getRoot returns the public rootView field
 * exactly as callers last assigned it.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase.TrialPhaseItemView;

public final class LearnObreVioPhaseItemBinding implements ViewBinding {
  @NonNull
  public TrialPhaseItemView rootView;

  @Override
  @NonNull
  public TrialPhaseItemView getRoot() {
    return rootView;
  }

}
