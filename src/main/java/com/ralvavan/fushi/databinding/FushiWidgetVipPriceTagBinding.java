/*
 * Implements ViewBinding for a ConstraintLayout root stored in a public, reassignable field that
 * getRoot returns directly.
 */
package com.ralvavan.fushi.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FushiWidgetVipPriceTagBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
