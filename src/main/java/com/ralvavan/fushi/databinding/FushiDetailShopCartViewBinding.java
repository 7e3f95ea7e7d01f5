/*
 * Minimal view binding that holds only a public RelativeLayout root field and returns it from
 * getRoot.
 */
package com.ralvavan.fushi.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FushiDetailShopCartViewBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
