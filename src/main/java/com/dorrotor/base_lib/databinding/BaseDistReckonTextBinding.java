/*
 * View binding whose root is a DistributionReckonView; getRoot returns the public root field
 * exactly as it was assigned.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.widget.dist.DistributionReckonView;

public final class BaseDistReckonTextBinding implements ViewBinding {
  @NonNull
  public DistributionReckonView root;

  @Override
  @NonNull
  public DistributionReckonView getRoot() {
    return root;
  }
}
