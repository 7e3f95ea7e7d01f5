/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns exactly what the public,
 * reassignable rootView field currently references.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseMultiPageTitleStyle1ErrorBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
