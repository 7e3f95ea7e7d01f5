/*
 * Wraps a TrialPhaseClassView as a ViewBinding root, and getRoot returns the public rootView field
 * unchanged, so callers must assign it before asking.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase.classes.TrialPhaseClassView;

public final class LearnObreVioItemBinding implements ViewBinding {
  @NonNull
  public TrialPhaseClassView rootView;

  @Override
  @NonNull
  public TrialPhaseClassView getRoot() {
    return rootView;
  }

}
