/*
 * Returns the CollapsingToolbarLayout held in the public, reassignable rootView field as this
 * binding's root, with no other views bound.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class BaseContentBaseFreeCourseAppbarBinding implements ViewBinding {
  @NonNull
  public CollapsingToolbarLayout rootView;

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }
}
