/*
 * Holds a LinearLayout root in a public field and returns it from getRoot, with no other views
 * bound.
 */
package com.ralvavan.fushi.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FushiWidgetParentChannelIndexSuspensionBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
