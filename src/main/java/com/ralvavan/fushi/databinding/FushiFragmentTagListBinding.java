package com.ralvavan.fushi.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Minimal view binding whose root is a SmartRefreshLayout, held in a public assignable field that
 * getRoot returns unchanged.
 */
public final class FushiFragmentTagListBinding implements ViewBinding {
  @NonNull
  public SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
