/*
 * Binds the coupon-fetch dialog layout to typed fields. inflate builds the view tree from
 * R.layout.app_dialog_coupon_fetch_tool and hands it to bind, which looks up thirteen child views
 * by id and wraps them with the root in a holder of final references. The lookups run in a fixed
 * order inside a labeled block, and the first one that comes back null jumps out with its id still
 * set. That id's resource name goes into a NullPointerException, so a caller gets either a binding
 * with every field non-null or no binding at all. The root must itself be a ConstraintLayout,
 * because bind casts it.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

public final class AppDialogCouponFetchToolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RatioCornerImageView bg;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout priceLay;

  @NonNull
  public final RatioCornerImageView shadow;

  @NonNull
  public final TextView tvCountDownDay;

  @NonNull
  public final TextView tvCountDownHour;

  @NonNull
  public final TextView tvCountDownHourDot;

  @NonNull
  public final TextView tvCountDownMin;

  @NonNull
  public final TextView tvCountDownMinDot;

  @NonNull
  public final TextView tvCountDownSec;

  @NonNull
  public final DinBoldTextView tvCouponValue;

  @NonNull
  public final TextView tvUseLimit;

  /**
   * Stores each reference as given without checks; bind has already confirmed every view is
   * non-null before calling this.
   */
  public AppDialogCouponFetchToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioCornerImageView bg, @NonNull ConstraintLayout content,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout priceLay,
      @NonNull RatioCornerImageView shadow, @NonNull TextView tvCountDownDay,
      @NonNull TextView tvCountDownHour, @NonNull TextView tvCountDownHourDot,
      @NonNull TextView tvCountDownMin, @NonNull TextView tvCountDownMinDot,
      @NonNull TextView tvCountDownSec, @NonNull DinBoldTextView tvCouponValue,
      @NonNull TextView tvUseLimit) {
    this.rootView = rootView;
    this.bg = bg;
    this.content = content;
    this.ivClose = ivClose;
    this.priceLay = priceLay;
    this.shadow = shadow;
    this.tvCountDownDay = tvCountDownDay;
    this.tvCountDownHour = tvCountDownHour;
    this.tvCountDownHourDot = tvCountDownHourDot;
    this.tvCountDownMin = tvCountDownMin;
    this.tvCountDownMinDot = tvCountDownMinDot;
    this.tvCountDownSec = tvCountDownSec;
    this.tvCouponValue = tvCouponValue;
    this.tvUseLimit = tvUseLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogCouponFetchToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with a null parent the root gets no parent layout params, so layout_
    // attributes on the root element take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogCouponFetchToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand instead, so the returned root is always
    // the inflated view and not the parent. The parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.app_dialog_coupon_fetch_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogCouponFetchToolBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the return at the end of the block; a null breaks
    // past it to the error path below, with id naming the view that was absent.
    missingId: {
      id = R.id.bg;
      RatioCornerImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.price_lay;
      ConstraintLayout priceLay = ViewBindings.findChildViewById(rootView, id);
      if (priceLay == null) {
        break missingId;
      }

      id = R.id.shadow;
      RatioCornerImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_count_down_day;
      TextView tvCountDownDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownDay == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hour;
      TextView tvCountDownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownHour == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hour_dot;
      TextView tvCountDownHourDot = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownHourDot == null) {
        break missingId;
      }

      id = R.id.tv_count_down_min;
      TextView tvCountDownMin = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownMin == null) {
        break missingId;
      }

      id = R.id.tv_count_down_min_dot;
      TextView tvCountDownMinDot = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownMinDot == null) {
        break missingId;
      }

      id = R.id.tv_count_down_sec;
      TextView tvCountDownSec = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownSec == null) {
        break missingId;
      }

      id = R.id.tv_coupon_value;
      DinBoldTextView tvCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tv_use_limit;
      TextView tvUseLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvUseLimit == null) {
        break missingId;
      }

      // The cast is unchecked: a root of any other type throws ClassCastException here, even after
      // all thirteen children were found.
      return new AppDialogCouponFetchToolBinding((ConstraintLayout) rootView, bg, content, ivClose,
          priceLay, shadow, tvCountDownDay, tvCountDownHour, tvCountDownHourDot, tvCountDownMin,
          tvCountDownMinDot, tvCountDownSec, tvCouponValue, tvUseLimit);
    }
    // Example: if iv_close is absent, id still holds R.id.iv_close and the message ends with its
    // full resource name in package:id/iv_close form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
