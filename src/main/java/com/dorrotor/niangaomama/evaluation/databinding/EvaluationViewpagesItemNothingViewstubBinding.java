/*
 * Exposes a LinearLayout as the binding root; getRoot returns whatever value was last assigned to
 * the public, non-final rootView field.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EvaluationViewpagesItemNothingViewstubBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
