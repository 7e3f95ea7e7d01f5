/*
 * Exposes an AnimationArrowView as the binding's root through getRoot; root is not final, so
 * getRoot returns whichever arrow view was last assigned.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.widget.AnimationArrowView;

public final class BaseSignGuideAnimationArrowBinding implements ViewBinding {
  @NonNull
  public AnimationArrowView root;

  @Override
  @NonNull
  public AnimationArrowView getRoot() {
    return root;
  }
}
