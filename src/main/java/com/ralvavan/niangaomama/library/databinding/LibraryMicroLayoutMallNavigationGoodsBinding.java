/*
 * Holds typed references to the views of the library_micro_layout_mall_navigation_goods layout, a
 * card rooted at an ExCardView with many image, container and text children plus a
 * MemberLinePriceViewNavigation. inflate builds the tree from the layout resource without
 * attaching it, optionally adds it to a parent, and hands the root to bind. bind resolves
 * thirty-six children by id in a fixed order and throws a NullPointerException naming the first
 * absent one. Otherwise it passes the root twice plus every child to the constructor, which stores
 * all thirty-eight references in final fields.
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

import com.dorrotor.base_lib.exposure.view.ExCardView;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.MemberLinePriceViewNavigation;

public final class LibraryMicroLayoutMallNavigationGoodsBinding implements ViewBinding {

  /**
   * Same object as cardView: bind casts the root to ExCardView once and passes that view for both,
   * so either reference reaches the card.
   */
  @NonNull
  public final ExCardView rootView;

  @NonNull
  public final ExCardView cardView;

  @NonNull
  public final ImageView blackCardImage;

  @NonNull
  public final ConstraintLayout discountPriceLayout;

  @NonNull
  public final DinBoldTextView discountNormalPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final DinBoldTextView discountPriceBigText;

  @NonNull
  public final DinBoldTextView discountUnitText;

  @NonNull
  public final ImageView cartImage;

  @NonNull
  public final ImageView goodsSoldImage;

  @NonNull
  public final TextView label1Text;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final ImageView hotIconImage;

  @NonNull
  public final ConstraintLayout normalPriceLayout;

  @NonNull
  public final TextView leftGapText;

  @NonNull
  public final ConstraintLayout markLayout;

  /**
   * markImage and goodsImage are both looked up as RatioCornerImageView, so the layout must
   * declare that class (or a subclass) for iv_mark and iv_goods_image or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RatioCornerImageView markImage;

  @NonNull
  public final ImageView markTopLeftImage;

  @NonNull
  public final ImageView memberIconImage;

  @NonNull
  public final DinBoldTextView priceIconText;

  @NonNull
  public final DinBoldTextView mtvPriceText;

  @NonNull
  public final TextView payNumberText;

  @NonNull
  public final TextView payNumber1Text;

  @NonNull
  public final DinBoldTextView predictCountUnitText;

  @NonNull
  public final TextView predictDescText;

  @NonNull
  public final TextView predictDesc2Text;

  @NonNull
  public final DinBoldTextView predictPriceText;

  @NonNull
  public final DinBoldTextView predictPriceUnitText;

  @NonNull
  public final TextView slogan1Text;

  @NonNull
  public final ConstraintLayout sloganLayout;

  @NonNull
  public final TextView slogan2Text;

  @NonNull
  public final TextView sloganCenterText;

  @NonNull
  public final RatioCornerImageView goodsImage;

  @NonNull
  public final ImageView goodsSaleMarkImage;

  @NonNull
  public final TextView soldCountText;

  /**
   * The only LinearLayout-typed field; tag_lay must be a LinearLayout or subclass in the layout
   * for the lookup in bind to succeed.
   */
  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Resolved last in bind, so it is reported as missing only when every other child was found.
   */
  @NonNull
  public final MemberLinePriceViewNavigation memberLinePriceView;

  /**
   * Parameters follow the exact order in which bind looks the views up, not the order the fields
   * are declared. With many same-typed parameters such as the ImageViews, TextViews and
   * DinBoldTextViews, a swapped argument compiles fine but wires the wrong view, so changes here
   * and in bind must move together.
   */
  public LibraryMicroLayoutMallNavigationGoodsBinding(@NonNull ExCardView rootView,
      @NonNull ExCardView cardView, @NonNull ImageView cartImage,
      @NonNull ImageView blackCardImage, @NonNull RatioCornerImageView goodsImage,
      @NonNull ImageView goodsSaleMarkImage, @NonNull ImageView goodsSoldImage,
      @NonNull ImageView hotIconImage, @NonNull RatioCornerImageView markImage,
      @NonNull ImageView markTopLeftImage, @NonNull ImageView memberIconImage,
      @NonNull ConstraintLayout discountPriceLayout, @NonNull ConstraintLayout normalPriceLayout,
      @NonNull TextView leftGapText, @NonNull ConstraintLayout markLayout,
      @NonNull DinBoldTextView mtvPriceText, @NonNull ConstraintLayout sloganLayout,
      @NonNull LinearLayout tagLayout, @NonNull DinBoldTextView discountNormalPriceText,
      @NonNull DinBoldTextView discountPriceBigText, @NonNull TextView discountText,
      @NonNull DinBoldTextView discountUnitText, @NonNull TextView label1Text,
      @NonNull TextView label2Text, @NonNull TextView payNumberText,
      @NonNull TextView payNumber1Text, @NonNull DinBoldTextView predictCountUnitText,
      @NonNull TextView predictDescText, @NonNull TextView predictDesc2Text,
      @NonNull DinBoldTextView predictPriceText, @NonNull DinBoldTextView predictPriceUnitText,
      @NonNull DinBoldTextView priceIconText, @NonNull TextView slogan1Text,
      @NonNull TextView slogan2Text, @NonNull TextView sloganCenterText,
      @NonNull TextView soldCountText, @NonNull TextView titleText,
      @NonNull MemberLinePriceViewNavigation memberLinePriceView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.blackCardImage = blackCardImage;
    this.discountPriceLayout = discountPriceLayout;
    this.discountNormalPriceText = discountNormalPriceText;
    this.discountText = discountText;
    this.discountPriceBigText = discountPriceBigText;
    this.discountUnitText = discountUnitText;
    this.cartImage = cartImage;
    this.goodsSoldImage = goodsSoldImage;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.hotIconImage = hotIconImage;
    this.normalPriceLayout = normalPriceLayout;
    this.leftGapText = leftGapText;
    this.markLayout = markLayout;
    this.markImage = markImage;
    this.markTopLeftImage = markTopLeftImage;
    this.memberIconImage = memberIconImage;
    this.priceIconText = priceIconText;
    this.mtvPriceText = mtvPriceText;
    this.payNumberText = payNumberText;
    this.payNumber1Text = payNumber1Text;
    this.predictCountUnitText = predictCountUnitText;
    this.predictDescText = predictDescText;
    this.predictDesc2Text = predictDesc2Text;
    this.predictPriceText = predictPriceText;
    this.predictPriceUnitText = predictPriceUnitText;
    this.slogan1Text = slogan1Text;
    this.sloganLayout = sloganLayout;
    this.slogan2Text = slogan2Text;
    this.sloganCenterText = sloganCenterText;
    this.goodsImage = goodsImage;
    this.goodsSaleMarkImage = goodsSaleMarkImage;
    this.soldCountText = soldCountText;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.memberLinePriceView = memberLinePriceView;
  }

  @Override
  @NonNull
  public ExCardView getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater so it returns the card itself rather than the parent, then adds
   * the card to parent only when attachToParent is true; a null parent is acceptable only together
   * with false.
   */
  @NonNull
  public static LibraryMicroLayoutMallNavigationGoodsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_micro_layout_mall_navigation_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the card root of this layout; each listed child must exist somewhere beneath
   * it, or the call ends in an exception instead of a binding.
   */
  @NonNull
  public static LibraryMicroLayoutMallNavigationGoodsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Leaving the block through any break skips the constructor and reaches the throw, with id
    // still set to the lookup that failed.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even when children are also missing; this local and the later rootView argument are the
      // same object.
      ExCardView cardView = (ExCardView) rootView;

      // Each step stores the id before searching so the failure path can name it; the order here
      // decides which view is reported when several are absent, e.g. a layout missing both
      // img_cart and tv_title reports img_cart.
      id = R.id.img_cart;
      ImageView cartImage = ViewBindings.findChildViewById(rootView, id);
      if (cartImage == null) {
        break missingId;
      }

      id = R.id.iv_black_card;
      ImageView blackCardImage = ViewBindings.findChildViewById(rootView, id);
      if (blackCardImage == null) {
        break missingId;
      }

      id = R.id.iv_goods_image;
      RatioCornerImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.iv_goods_sale_mark;
      ImageView goodsSaleMarkImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsSaleMarkImage == null) {
        break missingId;
      }

      id = R.id.iv_goods_sold;
      ImageView goodsSoldImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsSoldImage == null) {
        break missingId;
      }

      // R.id constants are resolved at build time, so removing an id everywhere fails compilation
      // here; an id dropped from this layout but still declared elsewhere compiles and fails at
      // runtime instead.
      id = R.id.ivHotIcon;
      ImageView hotIconImage = ViewBindings.findChildViewById(rootView, id);
      if (hotIconImage == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      RatioCornerImageView markImage = ViewBindings.findChildViewById(rootView, id);
      if (markImage == null) {
        break missingId;
      }

      id = R.id.iv_mark_top_left;
      ImageView markTopLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (markTopLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_member_icon;
      ImageView memberIconImage = ViewBindings.findChildViewById(rootView, id);
      if (memberIconImage == null) {
        break missingId;
      }

      // Containers are looked up like leaf views; findChildViewById searches every descendant of
      // the root, though not the root itself, so whether a child sits inside one of these layouts
      // does not change its lookup.
      id = R.id.layout_discount_price;
      ConstraintLayout discountPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceLayout == null) {
        break missingId;
      }

      id = R.id.layout_normal_price;
      ConstraintLayout normalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalPriceLayout == null) {
        break missingId;
      }

      id = R.id.left_gap;
      TextView leftGapText = ViewBindings.findChildViewById(rootView, id);
      if (leftGapText == null) {
        break missingId;
      }

      id = R.id.mark_lay;
      ConstraintLayout markLayout = ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      // The generic lookup casts to the declared local type, so a view of another class under
      // mtv_price fails with ClassCastException here rather than returning null.
      id = R.id.mtv_price;
      DinBoldTextView mtvPriceText = ViewBindings.findChildViewById(rootView, id);
      if (mtvPriceText == null) {
        break missingId;
      }

      id = R.id.slogan_lay;
      ConstraintLayout sloganLayout = ViewBindings.findChildViewById(rootView, id);
      if (sloganLayout == null) {
        break missingId;
      }

      id = R.id.tag_lay;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_discount_normal_price;
      DinBoldTextView discountNormalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountNormalPriceText == null) {
        break missingId;
      }

      id = R.id.tv_discount_price_big;
      DinBoldTextView discountPriceBigText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceBigText == null) {
        break missingId;
      }

      id = R.id.tv_discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tv_discount_unit;
      DinBoldTextView discountUnitText = ViewBindings.findChildViewById(rootView, id);
      if (discountUnitText == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView label1Text = ViewBindings.findChildViewById(rootView, id);
      if (label1Text == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView label2Text = ViewBindings.findChildViewById(rootView, id);
      if (label2Text == null) {
        break missingId;
      }

      // tv_pay_number and tv_pay_number1 are both plain TextViews, so swapping these two lookups
      // or their constructor arguments would not be caught by the compiler.
      id = R.id.tv_pay_number;
      TextView payNumberText = ViewBindings.findChildViewById(rootView, id);
      if (payNumberText == null) {
        break missingId;
      }

      id = R.id.tv_pay_number1;
      TextView payNumber1Text = ViewBindings.findChildViewById(rootView, id);
      if (payNumber1Text == null) {
        break missingId;
      }

      id = R.id.tv_predict_count_unit;
      DinBoldTextView predictCountUnitText = ViewBindings.findChildViewById(rootView, id);
      if (predictCountUnitText == null) {
        break missingId;
      }

      id = R.id.tv_predict_desc;
      TextView predictDescText = ViewBindings.findChildViewById(rootView, id);
      if (predictDescText == null) {
        break missingId;
      }

      id = R.id.tv_predict_desc2;
      TextView predictDesc2Text = ViewBindings.findChildViewById(rootView, id);
      if (predictDesc2Text == null) {
        break missingId;
      }

      // tv_predict_price and tv_predict_price_unit are both DinBoldTextView; their relative order
      // must match the constructor, where predictPriceText precedes predictPriceUnitText.
      id = R.id.tv_predict_price;
      DinBoldTextView predictPriceText = ViewBindings.findChildViewById(rootView, id);
      if (predictPriceText == null) {
        break missingId;
      }

      id = R.id.tv_predict_price_unit;
      DinBoldTextView predictPriceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (predictPriceUnitText == null) {
        break missingId;
      }

      id = R.id.tv_price_icon;
      DinBoldTextView priceIconText = ViewBindings.findChildViewById(rootView, id);
      if (priceIconText == null) {
        break missingId;
      }

      id = R.id.tv_slogan1;
      TextView slogan1Text = ViewBindings.findChildViewById(rootView, id);
      if (slogan1Text == null) {
        break missingId;
      }

      id = R.id.tv_slogan2;
      TextView slogan2Text = ViewBindings.findChildViewById(rootView, id);
      if (slogan2Text == null) {
        break missingId;
      }

      id = R.id.tv_slogan_center;
      TextView sloganCenterText = ViewBindings.findChildViewById(rootView, id);
      if (sloganCenterText == null) {
        break missingId;
      }

      id = R.id.tv_sold_count;
      TextView soldCountText = ViewBindings.findChildViewById(rootView, id);
      if (soldCountText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Last lookup; passing this check means all thirty-six children were found.
      id = R.id.view_member_line_price;
      MemberLinePriceViewNavigation memberLinePriceView = ViewBindings.findChildViewById(rootView, id);
      if (memberLinePriceView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not field order; the root goes in
      // twice, once cast as rootView and once as the cardView local.
      return new LibraryMicroLayoutMallNavigationGoodsBinding((ExCardView) rootView, cardView,
          cartImage, blackCardImage, goodsImage, goodsSaleMarkImage, goodsSoldImage,
          hotIconImage, markImage, markTopLeftImage, memberIconImage, discountPriceLayout,
          normalPriceLayout, leftGapText, markLayout, mtvPriceText, sloganLayout, tagLayout,
          discountNormalPriceText, discountPriceBigText, discountText, discountUnitText,
          label1Text, label2Text, payNumberText, payNumber1Text, predictCountUnitText,
          predictDescText, predictDesc2Text, predictPriceText, predictPriceUnitText,
          priceIconText, slogan1Text, slogan2Text, sloganCenterText, soldCountText, titleText,
          memberLinePriceView);
    }
    // getResourceName turns the failing id into its full name, e.g. a missing tv_sold_count gives
    // a message ending in id/tv_sold_count; for an id it cannot resolve, getResourceName itself
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
