/*
 * ViewBinding with only a public, non-final root LinearLayout; getRoot returns whatever rootView
 * holds, which is null until a caller assigns it.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationBottomPurchaseColumnBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
