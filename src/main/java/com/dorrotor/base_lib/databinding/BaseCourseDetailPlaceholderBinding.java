/*
 * Returns the FreeSharePlaceholderView held in the public, reassignable rootView field as this
 * binding's root, with no other views bound.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.widget.placeholder.FreeSharePlaceholderView;

public final class BaseCourseDetailPlaceholderBinding implements ViewBinding {
  @NonNull
  public FreeSharePlaceholderView rootView;

  @Override
  @NonNull
  public FreeSharePlaceholderView getRoot() {
    return rootView;
  }
}
