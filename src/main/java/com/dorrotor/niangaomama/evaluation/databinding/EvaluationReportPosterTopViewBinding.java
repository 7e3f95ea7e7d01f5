/*
 * Exposes an EvaAutoAdjustPoster as the binding root; getRoot returns whatever the public,
 * non-final rootView field currently holds.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.evaluation.poster.EvaAutoAdjustPoster;

public final class EvaluationReportPosterTopViewBinding implements ViewBinding {
  @NonNull
  public EvaAutoAdjustPoster rootView;

  @Override
  @NonNull
  public EvaAutoAdjustPoster getRoot() {
    return rootView;
  }
}
