/*
 * Binds the coupon dialog layout, a CardView containing two TextViews, and exposes them as final
 * fields. The inflate overloads create the tree from R.layout.base_widget_dialog_gain_coupon and
 * delegate to bind, which resolves the children by id and builds the binding. A tree inflated by
 * other means can go straight to bind.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class BaseWidgetDialogGainCouponBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView useText;

  public BaseWidgetDialogGainCouponBinding(@NonNull CardView rootView,
      @NonNull TextView descText, @NonNull TextView useText) {
    this.rootView = rootView;
    this.descText = descText;
    this.useText = useText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Resolves tv_dialog_desc before tv_dialog_use, so when both are missing the thrown message
   * names tv_dialog_desc. A root that is not a CardView fails the cast with ClassCastException.
   */
  @NonNull
  public static BaseWidgetDialogGainCouponBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_dialog_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_use;
      TextView useText = ViewBindings.findChildViewById(rootView, id);
      if (useText == null) {
        break missingId;
      }

      return new BaseWidgetDialogGainCouponBinding((CardView) rootView, descText, useText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseWidgetDialogGainCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWidgetDialogGainCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets parent supply the root's layout parameters yet still returns the root
    // itself for bind. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.base_widget_dialog_gain_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
