/*
 * Binds the search_dialog_pwd_coupon layout, a RelativeLayout root holding a discount frame, a
 * cancel image, and discount and value rows built from left, point and right texts with unit
 * labels. It also holds description, get, time-limit and use-limit texts. inflate creates the tree
 * detached and optionally attaches it, and bind resolves each required child by id before
 * constructing the binding. A missing child stops bind with a NullPointerException naming its
 * resource.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class SearchDialogPwdCouponBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout discountLayout;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final LinearLayout discountRow;

  @NonNull
  public final LinearLayout valueRow;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView discountLeftText;

  @NonNull
  public final TextView discountPointText;

  @NonNull
  public final TextView discountRightText;

  @NonNull
  public final TextView discountUnitText;

  /**
   * Holds the tv_pwd_coupon_get view; despite its name it is a field, not an accessor.
   */
  @NonNull
  public final TextView getText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueLeftText;

  @NonNull
  public final TextView valuePointText;

  @NonNull
  public final TextView valueRightText;

  @NonNull
  public final TextView timeLimitText;

  @NonNull
  public final TextView useLimitText;

  /**
   * Stores sixteen child views plus two references to the root unchanged; no lookups or checks
   * happen here.
   */
  public SearchDialogPwdCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout discountLayout, @NonNull ImageView cancelImage,
      @NonNull LinearLayout discountRow, @NonNull LinearLayout valueRow,
      @NonNull RelativeLayout container, @NonNull TextView descText,
      @NonNull TextView discountLeftText, @NonNull TextView discountPointText,
      @NonNull TextView discountRightText, @NonNull TextView discountUnitText,
      @NonNull TextView getText, @NonNull TextView unitText, @NonNull TextView valueLeftText,
      @NonNull TextView valuePointText, @NonNull TextView valueRightText,
      @NonNull TextView timeLimitText, @NonNull TextView useLimitText) {
    this.rootView = rootView;
    this.discountLayout = discountLayout;
    this.cancelImage = cancelImage;
    this.discountRow = discountRow;
    this.valueRow = valueRow;
    this.container = container;
    this.descText = descText;
    this.discountLeftText = discountLeftText;
    this.discountPointText = discountPointText;
    this.discountRightText = discountRightText;
    this.discountUnitText = discountUnitText;
    this.getText = getText;
    this.unitText = unitText;
    this.valueLeftText = valueLeftText;
    this.valuePointText = valuePointText;
    this.valueRightText = valueRightText;
    this.timeLimitText = timeLimitText;
    this.useLimitText = useLimitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogPwdCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the view comes back unattached and no parent
    // LayoutParams are applied to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogPwdCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind receives the layout root; attaching afterwards needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_dialog_pwd_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogPwdCouponBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the throw below can name whichever of the sixteen
    // children was first not found.
    int id;
    // Sixteen lookups run inside this labeled block; any break skips construction and drops to the
    // error path.
    missingId: {
      id = R.id.fl_pwd_coupon_discount;
      FrameLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.iv_pwd_coupon_cancel;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.ll_pwd_coupon_discount;
      LinearLayout discountRow = ViewBindings.findChildViewById(rootView, id);
      if (discountRow == null) {
        break missingId;
      }

      id = R.id.ll_pwd_coupon_value;
      LinearLayout valueRow = ViewBindings.findChildViewById(rootView, id);
      if (valueRow == null) {
        break missingId;
      }

      // The container reference needs no lookup because it is the root itself. This cast runs
      // after the first four lookups, so a root lacking fl_pwd_coupon_discount reports that id
      // even if it is not a RelativeLayout. A non-RelativeLayout root that passes those four
      // checks fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_pwd_coupon_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_coupon_discount_left;
      TextView discountLeftText = ViewBindings.findChildViewById(rootView, id);
      if (discountLeftText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_coupon_discount_point;
      TextView discountPointText = ViewBindings.findChildViewById(rootView, id);
      if (discountPointText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_coupon_discount_right;
      TextView discountRightText = ViewBindings.findChildViewById(rootView, id);
      if (discountRightText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_coupon_discount_unit;
      TextView discountUnitText = ViewBindings.findChildViewById(rootView, id);
      if (discountUnitText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_coupon_get;
      TextView getText = ViewBindings.findChildViewById(rootView, id);
      if (getText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_coupon_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_coupon_value_left;
      TextView valueLeftText = ViewBindings.findChildViewById(rootView, id);
      if (valueLeftText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_coupon_value_point;
      TextView valuePointText = ViewBindings.findChildViewById(rootView, id);
      if (valuePointText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_coupon_value_right;
      TextView valueRightText = ViewBindings.findChildViewById(rootView, id);
      if (valueRightText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_coupun_time_limit;
      TextView timeLimitText = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_coupun_use_limit;
      TextView useLimitText = ViewBindings.findChildViewById(rootView, id);
      if (useLimitText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. rootView is cast again and passed alongside
      // container, so both fields name the same RelativeLayout.
      return new SearchDialogPwdCouponBinding((RelativeLayout) rootView, discountLayout, cancelImage,
          discountRow, valueRow, container, descText, discountLeftText, discountPointText,
          discountRightText, discountUnitText, getText, unitText, valueLeftText, valuePointText,
          valueRightText, timeLimitText, useLimitText);
    }
    // getResourceName expands the numeric id into its package:type/name form for the exception
    // text, for example the name of tv_pwd_coupon_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing children raise NullPointerException rather than returning null, so a caller never
    // sees a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
