/*
 * Wraps a LinearLayout root for ViewBinding callers; getRoot returns the view currently stored in
 * the public, assignable rootView field.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseMultiPageTitleStyle1EmptyBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
