/*
 * Holds typed references to the 28 child views of an item layout rooted at an ExCardView: image
 * views, text views, linear, relative and constraint layouts, DinBoldTextViews, and three Micro*
 * custom widgets. inflate turns the layout resource into a tree and hands its root to bind. bind
 * searches for each required id in turn, throws on the first one missing, and otherwise passes
 * every reference to the private constructor in the same order. Once built, the binding lets
 * callers set data on these views without walking the tree again.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExCardView;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroMemberLinePriceView;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;
import com.ralvavan.niangaomama.synetro.widget.MicroShopCartView;

public final class LibraryMicroLayoutRecyclerItemActionColumn1V2OldBinding implements ViewBinding {
  /**
   * Private and typed as ExCardView, so getRoot returns the card itself and code holding the
   * binding need not cast it.
   */
  @NonNull
  private final ExCardView rootView;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivGoodsImage;

  @NonNull
  public final ImageView ivGoodsSaleMark;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMarkTopLeft;

  @NonNull
  public final ImageView ivSoldout;

  @NonNull
  public final TextView leftGap;

  @NonNull
  public final LinearLayout llGoodsContainer;

  @NonNull
  public final LinearLayout llSaleReminder;

  @NonNull
  public final MicroPriceTextView mtvPrice;

  @NonNull
  public final MicroShopCartView rlGoodsCart;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final ConstraintLayout sloganLay;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvGoodsLeftLabel;

  @NonNull
  public final TextView tvGoodsRightLabel;

  @NonNull
  public final DinBoldTextView tvPredictCountUnit;

  @NonNull
  public final TextView tvPredictDesc;

  @NonNull
  public final TextView tvPredictDesc2;

  @NonNull
  public final DinBoldTextView tvPredictPrice;

  @NonNull
  public final DinBoldTextView tvPredictPriceUnit;

  @NonNull
  public final TextView tvSaleReminder;

  @NonNull
  public final TextView tvSlogan1;

  @NonNull
  public final TextView tvSlogan2;

  @NonNull
  public final TextView tvSloganCenter;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final MicroMemberLinePriceView viewMemberLinePrice;

  /**
   * Parameters follow the alphabetical id order used in bind. Many share the TextView type, so
   * reordering here or at the call in bind would still compile yet swap views such as tvTitle1 and
   * tvTitle2.
   */
  private LibraryMicroLayoutRecyclerItemActionColumn1V2OldBinding(@NonNull ExCardView rootView,
      @NonNull ImageView ivClock, @NonNull ImageView ivGoodsImage,
      @NonNull ImageView ivGoodsSaleMark, @NonNull ImageView ivMark, @NonNull ImageView ivMarkTopLeft,
      @NonNull ImageView ivSoldout, @NonNull TextView leftGap,
      @NonNull LinearLayout llGoodsContainer, @NonNull LinearLayout llSaleReminder,
      @NonNull MicroPriceTextView mtvPrice, @NonNull MicroShopCartView rlGoodsCart,
      @NonNull RelativeLayout rlRight, @NonNull ConstraintLayout sloganLay, @NonNull TextView tvBuy,
      @NonNull TextView tvGoodsLeftLabel, @NonNull TextView tvGoodsRightLabel,
      @NonNull DinBoldTextView tvPredictCountUnit, @NonNull TextView tvPredictDesc,
      @NonNull TextView tvPredictDesc2, @NonNull DinBoldTextView tvPredictPrice,
      @NonNull DinBoldTextView tvPredictPriceUnit, @NonNull TextView tvSaleReminder,
      @NonNull TextView tvSlogan1, @NonNull TextView tvSlogan2, @NonNull TextView tvSloganCenter,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull MicroMemberLinePriceView viewMemberLinePrice) {
    this.rootView = rootView;
    this.ivClock = ivClock;
    this.ivGoodsImage = ivGoodsImage;
    this.ivGoodsSaleMark = ivGoodsSaleMark;
    this.ivMark = ivMark;
    this.ivMarkTopLeft = ivMarkTopLeft;
    this.ivSoldout = ivSoldout;
    this.leftGap = leftGap;
    this.llGoodsContainer = llGoodsContainer;
    this.llSaleReminder = llSaleReminder;
    this.mtvPrice = mtvPrice;
    this.rlGoodsCart = rlGoodsCart;
    this.rlRight = rlRight;
    this.sloganLay = sloganLay;
    this.tvBuy = tvBuy;
    this.tvGoodsLeftLabel = tvGoodsLeftLabel;
    this.tvGoodsRightLabel = tvGoodsRightLabel;
    this.tvPredictCountUnit = tvPredictCountUnit;
    this.tvPredictDesc = tvPredictDesc;
    this.tvPredictDesc2 = tvPredictDesc2;
    this.tvPredictPrice = tvPredictPrice;
    this.tvPredictPriceUnit = tvPredictPriceUnit;
    this.tvSaleReminder = tvSaleReminder;
    this.tvSlogan1 = tvSlogan1;
    this.tvSlogan2 = tvSlogan2;
    this.tvSloganCenter = tvSloganCenter;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.viewMemberLinePrice = viewMemberLinePrice;
  }

  @Override
  @NonNull
  public ExCardView getRoot() {
    // Returns the same card instance on every call; this is the view a caller places in its
    // container, while the public fields point at its descendants.
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemActionColumn1V2OldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the resource are not turned into layout
    // params, and the card stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemActionColumn1V2OldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the card root that bind casts. Passing the parent
    // through still lets layout_ attributes on the root resolve against it.
    View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_action_column1_v2_old, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemActionColumn1V2OldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups walk the ids in the same alphabetical order as the fields. Of the 28 checks, the
    // first absent id is reported and every later one is skipped; a layout lacking only tv_buy
    // passes 13 checks and fails on the 14th.
    missingId: {
      id = R.id.iv_clock;
      // ViewBindings.findChildViewById searches the root's children in index order and returns the
      // first match. If two descendants share an id, the one reached first is bound.
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_goods_image;
      ImageView ivGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      id = R.id.iv_goods_sale_mark;
      ImageView ivGoodsSaleMark = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsSaleMark == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_mark_top_left;
      ImageView ivMarkTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_soldout;
      ImageView ivSoldout = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldout == null) {
        break missingId;
      }

      id = R.id.left_gap;
      TextView leftGap = ViewBindings.findChildViewById(rootView, id);
      if (leftGap == null) {
        break missingId;
      }

      id = R.id.ll_goods_container;
      LinearLayout llGoodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsContainer == null) {
        break missingId;
      }

      id = R.id.ll_sale_reminder;
      LinearLayout llSaleReminder = ViewBindings.findChildViewById(rootView, id);
      if (llSaleReminder == null) {
        break missingId;
      }

      id = R.id.mtv_price;
      // findChildViewById is generic, so the cast to MicroPriceTextView happens at this
      // assignment. If the layout places a different view class under this id, a
      // ClassCastException is thrown here rather than the missing-view error.
      MicroPriceTextView mtvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mtvPrice == null) {
        break missingId;
      }

      id = R.id.rl_goods_cart;
      MicroShopCartView rlGoodsCart = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsCart == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.slogan_lay;
      ConstraintLayout sloganLay = ViewBindings.findChildViewById(rootView, id);
      if (sloganLay == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_goods_left_label;
      TextView tvGoodsLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsLeftLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_right_label;
      TextView tvGoodsRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsRightLabel == null) {
        break missingId;
      }

      id = R.id.tv_predict_count_unit;
      // The three DinBoldTextView lookups rely on the same implicit cast, so a plain TextView
      // under these ids would throw at the assignment.
      DinBoldTextView tvPredictCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_predict_desc;
      TextView tvPredictDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictDesc == null) {
        break missingId;
      }

      id = R.id.tv_predict_desc2;
      TextView tvPredictDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_predict_price;
      DinBoldTextView tvPredictPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictPrice == null) {
        break missingId;
      }

      id = R.id.tv_predict_price_unit;
      DinBoldTextView tvPredictPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sale_reminder;
      TextView tvSaleReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleReminder == null) {
        break missingId;
      }

      id = R.id.tv_slogan1;
      TextView tvSlogan1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan1 == null) {
        break missingId;
      }

      id = R.id.tv_slogan2;
      TextView tvSlogan2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan2 == null) {
        break missingId;
      }

      id = R.id.tv_slogan_center;
      TextView tvSloganCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSloganCenter == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Last required lookup; only after it succeeds is every local guaranteed non-null for the
      // constructor.
      id = R.id.view_member_line_price;
      MicroMemberLinePriceView viewMemberLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (viewMemberLinePrice == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be an ExCardView. Binding a child or a
      // differently rooted layout throws ClassCastException, and only after all 28 lookups have
      // run.
      return new LibraryMicroLayoutRecyclerItemActionColumn1V2OldBinding((ExCardView) rootView,
          ivClock, ivGoodsImage, ivGoodsSaleMark, ivMark, ivMarkTopLeft, ivSoldout, leftGap,
          llGoodsContainer, llSaleReminder, mtvPrice, rlGoodsCart, rlRight, sloganLay, tvBuy,
          tvGoodsLeftLabel, tvGoodsRightLabel, tvPredictCountUnit, tvPredictDesc, tvPredictDesc2,
          tvPredictPrice, tvPredictPriceUnit, tvSaleReminder, tvSlogan1, tvSlogan2, tvSloganCenter,
          tvTitle1, tvTitle2, viewMemberLinePrice);
    }
    // Reached only by a break, with id naming the first missing view. getResourceName expands it
    // to the full package:type/entry form used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
