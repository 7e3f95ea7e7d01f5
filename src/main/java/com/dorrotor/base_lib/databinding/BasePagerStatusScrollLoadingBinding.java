/*
 * Exposes a NestedScrollView through getRoot; root is not final, so getRoot returns whichever
 * scroll view was last assigned to it.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class BasePagerStatusScrollLoadingBinding implements ViewBinding {
  @NonNull
  public NestedScrollView root;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }
}
