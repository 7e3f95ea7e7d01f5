/*
 * Returns the ExLinearLayout held in the public, reassignable rootView field as this binding's
 * root view.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class BaseComponentMultiStaggerPostBinding implements ViewBinding {
  @NonNull
  public ExLinearLayout rootView;

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }
}
