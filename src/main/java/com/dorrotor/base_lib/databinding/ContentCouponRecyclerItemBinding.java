/*
 * Holds only a CardView root in a public, non-final field that getRoot returns as stored, without
 * lookup or inflation.
 */
package com.dorrotor.base_lib.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ContentCouponRecyclerItemBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
