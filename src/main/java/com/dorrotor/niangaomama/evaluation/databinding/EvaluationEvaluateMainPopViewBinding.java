/*
 * Exposes an EvaluateMainPopView as the binding root; getRoot returns whatever the public,
 * non-final rootView field currently holds.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.evaluation.widget.EvaluateMainPopView;

public final class EvaluationEvaluateMainPopViewBinding implements ViewBinding {
  @NonNull
  public EvaluateMainPopView rootView;

  @Override
  @NonNull
  public EvaluateMainPopView getRoot() {
    return rootView;
  }
}
