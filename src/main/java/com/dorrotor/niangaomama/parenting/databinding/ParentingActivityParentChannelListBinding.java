/*
 * Holds a layout's root FrameLayout in a public field and returns it through ViewBinding's
 * getRoot; no child views are bound.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ParentingActivityParentChannelListBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
