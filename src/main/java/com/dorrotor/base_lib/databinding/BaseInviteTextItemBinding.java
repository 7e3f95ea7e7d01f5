/*
 * Exposes a single TextView as the ViewBinding root; getRoot returns whatever the public rootView
 * field holds.
 */
package com.dorrotor.base_lib.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseInviteTextItemBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
