/*
 * View binding whose root is a CommonConfirmPopView; getRoot returns the public rootView field,
 * which nothing here assigns.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.widget.dialog.CommonConfirmPopView;

public final class BaseEvaluationConfirmPopViewBinding implements ViewBinding {
  @NonNull
  public CommonConfirmPopView rootView;

  @Override
  @NonNull
  public CommonConfirmPopView getRoot() {
    return rootView;
  }
}
