/*
 * Carries a plain View as its root and implements ViewBinding by returning that public field from
 * getRoot.
 */
package com.ralvavan.fushi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FushiWidgetFoodChooseMemberLinePriceBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
