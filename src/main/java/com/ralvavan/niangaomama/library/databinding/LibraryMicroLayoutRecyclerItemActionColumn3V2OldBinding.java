/*
 * Holds typed, final references to 28 child views of an inflated layout whose root is an
 * ExCardView, so callers never look them up by id themselves. Control runs from either inflate
 * overload into LayoutInflater, then optionally onto a parent, then into bind. bind resolves every
 * child id and calls the private constructor only when all of them are found; otherwise it throws,
 * naming the first id it could not find. bind can also be called directly on a view inflated
 * elsewhere from the same layout. An instance keeps no state beyond these references.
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
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroMemberLinePriceView;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;
import com.ralvavan.niangaomama.synetro.widget.MicroShopCartView;

public final class LibraryMicroLayoutRecyclerItemActionColumn3V2OldBinding implements ViewBinding {
  @NonNull
  private final ExCardView rootView;

  /**
   * Each public field below is assigned once, in the constructor, from a lookup in bind. None is
   * null once a binding exists, because bind throws instead of passing on a missing view.
   */
  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivGoodsImage;

  @NonNull
  public final ImageView ivGoodsSaleMark;

  @NonNull
  public final ImageView ivGoodsVideoTag;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivMarkTopLeft;

  @NonNull
  public final ImageView ivSoldout;

  @NonNull
  public final TextView leftGap;

  @NonNull
  public final ExLinearLayout llBaseLookMore;

  @NonNull
  public final LinearLayout llGoodsContainer;

  @NonNull
  public final LinearLayout llSaleReminder;

  @NonNull
  public final MicroPriceTextView mtvPrice;

  /**
   * The declared type is the class the lookup in bind casts to. If the layout puts a view of
   * another class under this id, bind fails with ClassCastException.
   */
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

  /**
   * Three fields here use DinBoldTextView rather than TextView. Changing that view class in the
   * layout means changing the field type too, or the lookup's cast fails.
   */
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
  public final TextView tvSloganCenter;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final MicroMemberLinePriceView viewMemberLinePrice;

  /**
   * The constructor is private, so an instance can only come from bind, which passes every
   * argument as a non-null view found under rootView. The arguments arrive in the same order as
   * the lookups.
   */
  private LibraryMicroLayoutRecyclerItemActionColumn3V2OldBinding(@NonNull ExCardView rootView,
      @NonNull ImageView ivClock, @NonNull ImageView ivGoodsImage,
      @NonNull ImageView ivGoodsSaleMark, @NonNull ImageView ivGoodsVideoTag,
      @NonNull ImageView ivMark, @NonNull ImageView ivMarkTopLeft, @NonNull ImageView ivSoldout,
      @NonNull TextView leftGap, @NonNull ExLinearLayout llBaseLookMore,
      @NonNull LinearLayout llGoodsContainer, @NonNull LinearLayout llSaleReminder,
      @NonNull MicroPriceTextView mtvPrice, @NonNull MicroShopCartView rlGoodsCart,
      @NonNull RelativeLayout rlRight, @NonNull ConstraintLayout sloganLay, @NonNull TextView tvBuy,
      @NonNull TextView tvGoodsLeftLabel, @NonNull TextView tvGoodsRightLabel,
      @NonNull DinBoldTextView tvPredictCountUnit, @NonNull TextView tvPredictDesc,
      @NonNull TextView tvPredictDesc2, @NonNull DinBoldTextView tvPredictPrice,
      @NonNull DinBoldTextView tvPredictPriceUnit, @NonNull TextView tvSaleReminder,
      @NonNull TextView tvSloganCenter, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull MicroMemberLinePriceView viewMemberLinePrice) {
    this.rootView = rootView;
    this.ivClock = ivClock;
    this.ivGoodsImage = ivGoodsImage;
    this.ivGoodsSaleMark = ivGoodsSaleMark;
    this.ivGoodsVideoTag = ivGoodsVideoTag;
    this.ivMark = ivMark;
    this.ivMarkTopLeft = ivMarkTopLeft;
    this.ivSoldout = ivSoldout;
    this.leftGap = leftGap;
    this.llBaseLookMore = llBaseLookMore;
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
    this.tvSloganCenter = tvSloganCenter;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.viewMemberLinePrice = viewMemberLinePrice;
  }

  /**
   * Narrows the ViewBinding return type to ExCardView, so callers get the card root without a
   * cast. It returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ExCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_ attributes then have no parent
   * to build LayoutParams from, so use the three-argument form when the target container is known.
   */
  @NonNull
  public static LibraryMicroLayoutRecyclerItemActionColumn3V2OldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView. When it is
   * false, a non-null parent still lets LayoutInflater build the root's LayoutParams.
   */
  @NonNull
  public static LibraryMicroLayoutRecyclerItemActionColumn3V2OldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here. Attaching inside LayoutInflater.inflate would make it return the parent
    // instead of the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_action_column3_v2_old, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation, so root still refers to the item itself. Once
      // it has this parent, it cannot be added to another container until it is removed.
      parent.addView(root);
    }
    // The view is already attached at this point, so if bind throws for a missing child, the root
    // stays in parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on those made by inflate.
   * rootView must itself be an ExCardView, and its descendants are searched, not rootView itself.
   */
  @NonNull
  public static LibraryMicroLayoutRecyclerItemActionColumn3V2OldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call. id still
    // holds the resource that failed, so one throw at the end serves all 28 lookups.
    missingId: {
      // Lookups run in field-name order, and when several ids are missing only the first in that
      // order is reported. For example, with both tv_buy and tv_title1 absent, the message names
      // tv_buy.
      id = R.id.iv_clock;
      // findChildViewById is generic, so a view with this id but of a different class throws
      // ClassCastException at this assignment rather than yielding null.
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

      id = R.id.iv_goods_video_tag;
      ImageView ivGoodsVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsVideoTag == null) {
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

      id = R.id.ll_base_look_more;
      ExLinearLayout llBaseLookMore = ViewBindings.findChildViewById(rootView, id);
      if (llBaseLookMore == null) {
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

      // This is the last lookup. Getting past it means all 28 ids resolved.
      id = R.id.view_member_line_price;
      MicroMemberLinePriceView viewMemberLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (viewMemberLinePrice == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root of the wrong class therefore
      // surfaces as ClassCastException, not as a missing-id message.
      return new LibraryMicroLayoutRecyclerItemActionColumn3V2OldBinding((ExCardView) rootView,
          ivClock, ivGoodsImage, ivGoodsSaleMark, ivGoodsVideoTag, ivMark, ivMarkTopLeft,
          ivSoldout, leftGap, llBaseLookMore, llGoodsContainer, llSaleReminder, mtvPrice,
          rlGoodsCart, rlRight, sloganLay, tvBuy, tvGoodsLeftLabel, tvGoodsRightLabel,
          tvPredictCountUnit, tvPredictDesc, tvPredictDesc2, tvPredictPrice, tvPredictPriceUnit,
          tvSaleReminder, tvSloganCenter, tvTitle1, tvTitle2, viewMemberLinePrice);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing iv_goods_image gives a message ending in
    // id/iv_goods_image.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, so a caller that wants to catch a bad layout must catch that
    // type. Nothing is returned and no partial binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
