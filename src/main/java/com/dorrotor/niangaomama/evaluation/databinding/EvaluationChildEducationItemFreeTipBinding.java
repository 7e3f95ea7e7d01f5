/*
 * Exposes a LinearLayout through the ViewBinding interface; it has no inflate or bind factory, and
 * getRoot returns whatever the non-final rootView field holds.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationItemFreeTipBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
