/*
 * Holds only an ExCardView root in a public, non-final field that getRoot returns as stored,
 * without any lookup or inflation.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExCardView;

public final class FushiAdapterFushiListItemPlaceholderBinding implements ViewBinding {
  @NonNull
  public ExCardView rootView;

  @Override
  @NonNull
  public ExCardView getRoot() {
    return rootView;
  }
}
