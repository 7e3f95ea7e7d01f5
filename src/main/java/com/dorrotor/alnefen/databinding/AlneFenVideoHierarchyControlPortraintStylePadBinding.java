/*
 * Presents a ConstraintLayout as this binding's root. getRoot returns the current value of the
 * public rootView field, which anyone can reassign.
 */
package com.dorrotor.alnefen.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AlneFenVideoHierarchyControlPortraintStylePadBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
