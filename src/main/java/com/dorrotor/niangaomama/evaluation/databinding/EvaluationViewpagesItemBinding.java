/*
 * Exposes a RelativeLayout as the binding root; getRoot returns the value currently held by the
 * public, non-final rootView field.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EvaluationViewpagesItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
