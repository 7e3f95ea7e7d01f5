/*
 * Returns the TextView held in the public, reassignable rootView field as this binding's root.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseComponentCommentHeadBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
