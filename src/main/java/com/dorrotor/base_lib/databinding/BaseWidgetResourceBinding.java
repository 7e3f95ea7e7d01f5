/*
 * Holds only a ConstraintLayout root in a public, non-final field that getRoot returns as stored,
 * without lookup or inflation.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BaseWidgetResourceBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
