/*
 * Exposes a ScrollView as the ViewBinding root; getRoot returns whatever the public rootView field
 * currently holds.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseFragmentOneStepImageBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
