/*
 * Exposes a RelativeLayout root via getRoot; the field is public, not final, and no inflate or
 * bind exists here.
 */
package com.ralvavan.fushi.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FushiItemFoodMenuNowBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
