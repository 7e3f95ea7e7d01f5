/*
 * Exposes a FrameLayout as the layout root through getRoot; the public field is mutable, and this
 * class has no inflate or bind factory.
 */
package com.ralvavan.fushi.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FushiHomeFragmentBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
