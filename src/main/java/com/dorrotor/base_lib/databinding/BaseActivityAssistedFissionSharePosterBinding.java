/*
 * Holds a LinearLayout root in a public, reassignable field and returns that same reference from
 * getRoot for ViewBinding callers.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseActivityAssistedFissionSharePosterBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
