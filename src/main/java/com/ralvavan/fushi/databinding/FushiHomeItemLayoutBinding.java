/*
 * Exposes a BaseItemView as the layout root through getRoot, typed so callers can use its own
 * methods without casting.
 */
package com.ralvavan.fushi.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.fushi.home.food.bottom.widget.BaseItemView;

public final class FushiHomeItemLayoutBinding implements ViewBinding {
  @NonNull
  public BaseItemView rootView;

  @Override
  @NonNull
  public BaseItemView getRoot() {
    return rootView;
  }
}
