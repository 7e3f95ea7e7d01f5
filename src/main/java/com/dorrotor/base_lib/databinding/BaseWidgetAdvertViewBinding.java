/*
 * Exposes a ConstraintLayout through a mutable public rootView field. getRoot returns whatever
 * view the field holds at call time.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BaseWidgetAdvertViewBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
