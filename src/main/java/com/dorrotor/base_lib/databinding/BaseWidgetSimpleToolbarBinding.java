/*
 * Holds only a RelativeLayout root in a public, non-final field that getRoot returns as stored,
 * without lookup or inflation.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseWidgetSimpleToolbarBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
