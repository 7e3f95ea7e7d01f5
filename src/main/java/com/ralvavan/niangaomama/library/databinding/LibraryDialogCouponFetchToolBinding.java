/*
 * Binds the coupon dialog layout. inflate builds the view tree from
 * library_dialog_coupon_fetch_tool and hands it to bind, which looks up twenty child views by
 * resource ID and returns them in the final fields of one holder. Every child is required, so a
 * layout missing any of them fails at bind time rather than later, when a field is used. The root
 * itself is not looked up but cast to ConstraintLayout and returned by getRoot.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

public final class LibraryDialogCouponFetchToolBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is the view passed to bind, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.bg. Field names differ from their IDs throughout, so check bind when renaming
   * a view in the layout.
   */
  @NonNull
  public final RatioCornerImageView backgroundImage;

  @NonNull
  public final ConstraintLayout content;

  /**
   * The five markers come from IDs dbg_h0 to dbg_h4 and are typed as plain View, so bind accepts
   * any view class under those IDs.
   */
  @NonNull
  public final View debugMarker0;

  @NonNull
  public final View debugMarker1;

  @NonNull
  public final View debugMarker2;

  @NonNull
  public final View debugMarker3;

  @NonNull
  public final View debugMarker4;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final LinearLayout duoLayout;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final RatioCornerImageView shadowImage;

  /**
   * The six countdown text views are bound from the tv_count_down_ IDs, including the hour and
   * minute dot views as separate TextViews.
   */
  @NonNull
  public final TextView countDownDay;

  @NonNull
  public final TextView countDownHour;

  @NonNull
  public final TextView countDownHourDot;

  @NonNull
  public final TextView countDownMin;

  @NonNull
  public final TextView countDownMinDot;

  @NonNull
  public final TextView countDownSec;

  /**
   * Bound from tv_coupon_value and typed as DinBoldTextView. The generic lookup is cast to that
   * class at the assignment, so another view class under this ID fails with ClassCastException.
   */
  @NonNull
  public final DinBoldTextView couponValue;

  @NonNull
  public final TextView useLimit;

  /**
   * Stores the views as given with no checks; bind is the path that verifies each one exists
   * before calling this.
   */
  public LibraryDialogCouponFetchToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioCornerImageView backgroundImage, @NonNull ConstraintLayout content,
      @NonNull View debugMarker0, @NonNull View debugMarker1, @NonNull View debugMarker2,
      @NonNull View debugMarker3, @NonNull View debugMarker4, @NonNull ImageView closeButton,
      @NonNull LinearLayout countDownLayout, @NonNull LinearLayout duoLayout,
      @NonNull ConstraintLayout priceLayout, @NonNull RatioCornerImageView shadowImage,
      @NonNull TextView countDownDay, @NonNull TextView countDownHour,
      @NonNull TextView countDownHourDot, @NonNull TextView countDownMin,
      @NonNull TextView countDownMinDot, @NonNull TextView countDownSec,
      @NonNull DinBoldTextView couponValue, @NonNull TextView useLimit) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.content = content;
    this.debugMarker0 = debugMarker0;
    this.debugMarker1 = debugMarker1;
    this.debugMarker2 = debugMarker2;
    this.debugMarker3 = debugMarker3;
    this.debugMarker4 = debugMarker4;
    this.closeButton = closeButton;
    this.countDownLayout = countDownLayout;
    this.duoLayout = duoLayout;
    this.priceLayout = priceLayout;
    this.shadowImage = shadowImage;
    this.countDownDay = countDownDay;
    this.countDownHour = countDownHour;
    this.countDownHourDot = countDownHourDot;
    this.countDownMin = countDownMin;
    this.countDownMinDot = countDownMinDot;
    this.countDownSec = countDownSec;
    this.couponValue = couponValue;
    this.useLimit = useLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryDialogCouponFetchToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less shortcut: the root is inflated with no parent and never attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryDialogCouponFetchToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root manually afterward. The returned
    // view is therefore the layout root itself rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.library_dialog_coupon_fetch_tool, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryDialogCouponFetchToolBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before the lookup, so a break leaves id on the first missing
    // view and control falls to the error below. Lookups run in the listed order, which decides
    // which ID is reported when several are absent.
    missingId: {
      id = R.id.bg;
      RatioCornerImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dbg_h0;
      View debugMarker0 = ViewBindings.findChildViewById(rootView, id);
      if (debugMarker0 == null) {
        break missingId;
      }

      id = R.id.dbg_h1;
      View debugMarker1 = ViewBindings.findChildViewById(rootView, id);
      if (debugMarker1 == null) {
        break missingId;
      }

      id = R.id.dbg_h2;
      View debugMarker2 = ViewBindings.findChildViewById(rootView, id);
      if (debugMarker2 == null) {
        break missingId;
      }

      id = R.id.dbg_h3;
      View debugMarker3 = ViewBindings.findChildViewById(rootView, id);
      if (debugMarker3 == null) {
        break missingId;
      }

      id = R.id.dbg_h4;
      View debugMarker4 = ViewBindings.findChildViewById(rootView, id);
      if (debugMarker4 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.ll_duo;
      LinearLayout duoLayout = ViewBindings.findChildViewById(rootView, id);
      if (duoLayout == null) {
        break missingId;
      }

      id = R.id.price_lay;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.shadow;
      RatioCornerImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.tv_count_down_day;
      TextView countDownDay = ViewBindings.findChildViewById(rootView, id);
      if (countDownDay == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hour;
      TextView countDownHour = ViewBindings.findChildViewById(rootView, id);
      if (countDownHour == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hour_dot;
      TextView countDownHourDot = ViewBindings.findChildViewById(rootView, id);
      if (countDownHourDot == null) {
        break missingId;
      }

      id = R.id.tv_count_down_min;
      TextView countDownMin = ViewBindings.findChildViewById(rootView, id);
      if (countDownMin == null) {
        break missingId;
      }

      id = R.id.tv_count_down_min_dot;
      TextView countDownMinDot = ViewBindings.findChildViewById(rootView, id);
      if (countDownMinDot == null) {
        break missingId;
      }

      id = R.id.tv_count_down_sec;
      TextView countDownSec = ViewBindings.findChildViewById(rootView, id);
      if (countDownSec == null) {
        break missingId;
      }

      id = R.id.tv_coupon_value;
      DinBoldTextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.tv_use_limit;
      TextView useLimit = ViewBindings.findChildViewById(rootView, id);
      if (useLimit == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the unchecked cast requires the root to be a
      // ConstraintLayout.
      return new LibraryDialogCouponFetchToolBinding((ConstraintLayout) rootView, backgroundImage,
          content, debugMarker0, debugMarker1, debugMarker2, debugMarker3, debugMarker4, closeButton,
          countDownLayout, duoLayout, priceLayout, shadowImage, countDownDay, countDownHour,
          countDownHourDot, countDownMin, countDownMinDot, countDownSec, couponValue, useLimit);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout lacking
    // tv_use_limit yields an exception naming that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
