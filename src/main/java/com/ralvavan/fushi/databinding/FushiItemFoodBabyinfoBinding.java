/*
 * Exposes a LinearLayout as the layout root through getRoot; the field is public and not final.
 */
package com.ralvavan.fushi.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FushiItemFoodBabyinfoBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
