/*
 * Exposes a LinearLayout through getRoot; because root is not final, getRoot returns whatever view
 * was last assigned.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BasePagerStatusEmptyF7Binding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
