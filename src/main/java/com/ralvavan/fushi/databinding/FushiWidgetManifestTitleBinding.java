/*
 * ViewBinding over a FrameLayout root held in a public non-final field that getRoot returns as is.
 */
package com.ralvavan.fushi.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FushiWidgetManifestTitleBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
