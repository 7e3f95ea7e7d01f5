/*
 * Returns the DialogYellowTwoView held in the public, reassignable rootView field as this
 * binding's root view.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.widget.dialog.DialogYellowTwoView;

public final class BaseDialogCommonYellowTwoViewBinding implements ViewBinding {
  @NonNull
  public DialogYellowTwoView rootView;

  @Override
  @NonNull
  public DialogYellowTwoView getRoot() {
    return rootView;
  }
}
