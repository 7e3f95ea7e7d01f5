/*
 * Binds the floating coupon banner layout to typed final fields: a LinearLayout root holding a
 * close image, two more images and four text views. inflate creates
 * library_coupon_tool_floating_banner and hands its root to bind, which can also wrap a view
 * inflated elsewhere. Children are looked up one by one, and the first one not found ends the
 * search with an exception naming its id.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LibraryCouponToolFloatingBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivDefaultIcon;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGoBuy;

  @NonNull
  public final TextView tvPostfix;

  @NonNull
  public final TextView tvPrefix;

  /**
   * Stores the references as given; within this class only bind calls it, after every lookup
   * returned non-null.
   */
  public LibraryCouponToolFloatingBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull ImageView ivDefaultIcon, @NonNull ImageView ivHeader,
      @NonNull TextView tvCountDown, @NonNull TextView tvGoBuy, @NonNull TextView tvPostfix,
      @NonNull TextView tvPrefix) {
    this.rootView = rootView;
    this.close = close;
    this.ivDefaultIcon = ivDefaultIcon;
    this.ivHeader = ivHeader;
    this.tvCountDown = tvCountDown;
    this.tvGoBuy = tvGoBuy;
    this.tvPostfix = tvPostfix;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryCouponToolFloatingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind; parent only lends
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.library_coupon_tool_floating_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryCouponToolFloatingBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are missing, only the first one is reported,
      // starting with close.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_default_icon;
      ImageView ivDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultIcon == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_go_buy;
      TextView tvGoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBuy == null) {
        break missingId;
      }

      id = R.id.tv_postfix;
      TextView tvPostfix = ViewBindings.findChildViewById(rootView, id);
      if (tvPostfix == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // seven children were found.
      return new LibraryCouponToolFloatingBannerBinding((LinearLayout) rootView, close,
          ivDefaultIcon, ivHeader, tvCountDown, tvGoBuy, tvPostfix, tvPrefix);
    }
    // If tv_go_buy is the only missing view, id is R.id.tv_go_buy here, and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
