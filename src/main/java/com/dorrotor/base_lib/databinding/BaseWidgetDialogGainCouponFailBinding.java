/*
 * Binds the coupon failure layout, a CardView with one TextView, and exposes both as final fields.
 * Either inflate overload builds the tree from R.layout.base_widget_dialog_gain_coupon_fail and
 * passes it to bind, which finds the TextView by id and constructs the binding.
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

public final class BaseWidgetDialogGainCouponFailBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView failDescText;

  public BaseWidgetDialogGainCouponFailBinding(@NonNull CardView rootView,
      @NonNull TextView failDescText) {
    this.rootView = rootView;
    this.failDescText = failDescText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * There is a single required child, so any failure reports tv_dialog_fail_desc in a
   * NullPointerException. The root must be a CardView for the cast to succeed.
   */
  @NonNull
  public static BaseWidgetDialogGainCouponFailBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_dialog_fail_desc;
      TextView failDescText = ViewBindings.findChildViewById(rootView, id);
      if (failDescText == null) {
        break missingId;
      }

      return new BaseWidgetDialogGainCouponFailBinding((CardView) rootView, failDescText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseWidgetDialogGainCouponFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWidgetDialogGainCouponFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the inflated root as the return value,
    // which bind requires.
    View root = inflater.inflate(R.layout.base_widget_dialog_gain_coupon_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
