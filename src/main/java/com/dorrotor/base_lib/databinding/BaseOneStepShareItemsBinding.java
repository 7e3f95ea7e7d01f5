/*
 * Exposes a ConstraintLayout through getRoot; root is not final, so getRoot returns whichever
 * ConstraintLayout was last assigned to it.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BaseOneStepShareItemsBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
