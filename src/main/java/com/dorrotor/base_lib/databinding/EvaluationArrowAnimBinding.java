/*
 * Holds only an ArrowAnimView root in a public, non-final field that getRoot returns as stored,
 * without lookup or inflation.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.widget.ArrowAnimView;

public final class EvaluationArrowAnimBinding implements ViewBinding {
  @NonNull
  public ArrowAnimView rootView;

  @Override
  @NonNull
  public ArrowAnimView getRoot() {
    return rootView;
  }
}
