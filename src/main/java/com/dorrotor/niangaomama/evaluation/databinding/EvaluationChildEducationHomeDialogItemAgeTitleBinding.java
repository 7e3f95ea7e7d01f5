/*
 * Exposes a LinearLayout root through a public, non-final field this class never sets; getRoot
 * returns whatever a caller stored there.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationHomeDialogItemAgeTitleBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
