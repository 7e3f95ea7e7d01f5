/*
 * Binds a recommended-goods card layout to typed view references: inflate creates the view tree
 * and then calls bind, which looks up each required child by resource id and passes them all to
 * the constructor. bind stops at the first absent child and throws, so an instance returned by
 * bind holds a non-null reference in every field. The root card is stored twice, as rootView and
 * rootCard, and both point to the same ExCardView object. All fields are final, so one binding
 * describes one view tree for its whole life.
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

import com.dorrotor.base_lib.exposure.view.ExCardView;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;

/**
 * Holds one final field per bound view, so callers reach the card's children through these fields
 * instead of repeating id lookups.
 */
public final class LibraryMicroLayoutMallNavigationRecommandGoodsBinding implements ViewBinding {
  /**
   * Same object as rootCard when built by bind; getRoot returns this field.
   */
  @NonNull
  public final ExCardView rootView;

  /**
   * Alias of rootView: bind derives both from the single root it is given, so state set on the
   * card through either field is shared.
   */
  @NonNull
  public final ExCardView rootCard;

  @NonNull
  public final RatioCornerImageView goodsImageRecommend;

  @NonNull
  public final ImageView goodsSaleMarkRecommand;

  @NonNull
  public final RatioCornerImageView markRecommend;

  @NonNull
  public final ImageView markTopLeftRecommend;

  @NonNull
  public final TextView leftGap;

  @NonNull
  public final ConstraintLayout markLayRecommend;

  @NonNull
  public final MicroPriceTextView priceRecommand;

  @NonNull
  public final ConstraintLayout sloganLayRecommend;

  @NonNull
  public final DinBoldTextView predictCountUnitRecommend;

  @NonNull
  public final TextView predictDesc2Recommend;

  @NonNull
  public final TextView predictDescRecommend;

  @NonNull
  public final DinBoldTextView predictPriceRecommend;

  @NonNull
  public final DinBoldTextView predictPriceUnitRecommend;

  @NonNull
  public final TextView slogan1Recommend;

  @NonNull
  public final TextView slogan2Recommend;

  @NonNull
  public final TextView sloganCenterRecommend;

  @NonNull
  public final TextView title1Recommand;

  @NonNull
  public final TextView title2Recommand;

  /**
   * Stores the references without checking them; only bind verifies that each one was found in the
   * layout, so code calling this constructor directly must supply non-null views itself.
   */
  public LibraryMicroLayoutMallNavigationRecommandGoodsBinding(@NonNull ExCardView rootView,
      @NonNull ExCardView rootCard, @NonNull RatioCornerImageView goodsImageRecommend,
      @NonNull ImageView goodsSaleMarkRecommand, @NonNull RatioCornerImageView markRecommend,
      @NonNull ImageView markTopLeftRecommend, @NonNull TextView leftGap,
      @NonNull ConstraintLayout markLayRecommend, @NonNull MicroPriceTextView priceRecommand,
      @NonNull ConstraintLayout sloganLayRecommend,
      @NonNull DinBoldTextView predictCountUnitRecommend,
      @NonNull TextView predictDesc2Recommend, @NonNull TextView predictDescRecommend,
      @NonNull DinBoldTextView predictPriceRecommend,
      @NonNull DinBoldTextView predictPriceUnitRecommend, @NonNull TextView slogan1Recommend,
      @NonNull TextView slogan2Recommend, @NonNull TextView sloganCenterRecommend,
      @NonNull TextView title1Recommand, @NonNull TextView title2Recommand) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.goodsImageRecommend = goodsImageRecommend;
    this.goodsSaleMarkRecommand = goodsSaleMarkRecommand;
    this.markRecommend = markRecommend;
    this.markTopLeftRecommend = markTopLeftRecommend;
    this.leftGap = leftGap;
    this.markLayRecommend = markLayRecommend;
    this.priceRecommand = priceRecommand;
    this.sloganLayRecommend = sloganLayRecommend;
    this.predictCountUnitRecommend = predictCountUnitRecommend;
    this.predictDesc2Recommend = predictDesc2Recommend;
    this.predictDescRecommend = predictDescRecommend;
    this.predictPriceRecommend = predictPriceRecommend;
    this.predictPriceUnitRecommend = predictPriceUnitRecommend;
    this.slogan1Recommend = slogan1Recommend;
    this.slogan2Recommend = slogan2Recommend;
    this.sloganCenterRecommend = sloganCenterRecommend;
    this.title1Recommand = title1Recommand;
    this.title2Recommand = title2Recommand;
  }

  /**
   * Returns rootView, the top of the bound tree, which is also rootCard.
   */
  @Override
  @NonNull
  public ExCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then attaches
   * by hand. When attachToParent is true, parent must be non-null because addView is called on it
   * directly. bind runs after attaching in either case.
   */
  @NonNull
  public static LibraryMicroLayoutMallNavigationRecommandGoodsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_micro_layout_mall_navigation_recommand_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an existing view tree into a binding. The root must be an ExCardView, because it is cast
   * before any child lookup. Each of the eighteen children must be found and must have its
   * declared type, because the lookup result is cast on assignment; a wrong type throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static LibraryMicroLayoutMallNavigationRecommandGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    ExCardView rootCard = (ExCardView) rootView;
    int id;
    // The labelled block is the only way to skip the return: any break leaves id set to the child
    // that was not found, and control falls through to the error below. Example: if
    // iv_mark_recommend is absent, the two earlier lookups succeed, id holds
    // R.id.iv_mark_recommend at the break, and the message names that resource.
    missingId: {
      id = R.id.iv_goods_image_recommend;
      // Lookups run in this fixed order and stop at the first null, so when several children are
      // missing only the earliest one is reported.
      RatioCornerImageView goodsImageRecommend = ViewBindings.findChildViewById(rootView, id);
      if (goodsImageRecommend == null) {
        break missingId;
      }

      id = R.id.iv_goods_sale_mark_recommand;
      ImageView goodsSaleMarkRecommand = ViewBindings.findChildViewById(rootView, id);
      if (goodsSaleMarkRecommand == null) {
        break missingId;
      }

      id = R.id.iv_mark_recommend;
      RatioCornerImageView markRecommend = ViewBindings.findChildViewById(rootView, id);
      if (markRecommend == null) {
        break missingId;
      }

      id = R.id.iv_mark_top_left_recommend;
      ImageView markTopLeftRecommend = ViewBindings.findChildViewById(rootView, id);
      if (markTopLeftRecommend == null) {
        break missingId;
      }

      id = R.id.left_gap;
      TextView leftGap = ViewBindings.findChildViewById(rootView, id);
      if (leftGap == null) {
        break missingId;
      }

      id = R.id.mark_lay_recommend;
      ConstraintLayout markLayRecommend = ViewBindings.findChildViewById(rootView, id);
      if (markLayRecommend == null) {
        break missingId;
      }

      id = R.id.mtv_price_recommand;
      MicroPriceTextView priceRecommand = ViewBindings.findChildViewById(rootView, id);
      if (priceRecommand == null) {
        break missingId;
      }

      id = R.id.slogan_lay_recommend;
      ConstraintLayout sloganLayRecommend = ViewBindings.findChildViewById(rootView, id);
      if (sloganLayRecommend == null) {
        break missingId;
      }

      id = R.id.tv_predict_count_unit_recommend;
      DinBoldTextView predictCountUnitRecommend = ViewBindings.findChildViewById(rootView, id);
      if (predictCountUnitRecommend == null) {
        break missingId;
      }

      id = R.id.tv_predict_desc2_recommend;
      TextView predictDesc2Recommend = ViewBindings.findChildViewById(rootView, id);
      if (predictDesc2Recommend == null) {
        break missingId;
      }

      id = R.id.tv_predict_desc_recommend;
      TextView predictDescRecommend = ViewBindings.findChildViewById(rootView, id);
      if (predictDescRecommend == null) {
        break missingId;
      }

      id = R.id.tv_predict_price_recommend;
      DinBoldTextView predictPriceRecommend = ViewBindings.findChildViewById(rootView, id);
      if (predictPriceRecommend == null) {
        break missingId;
      }

      id = R.id.tv_predict_price_unit_recommend;
      DinBoldTextView predictPriceUnitRecommend = ViewBindings.findChildViewById(rootView, id);
      if (predictPriceUnitRecommend == null) {
        break missingId;
      }

      id = R.id.tv_slogan1_recommend;
      TextView slogan1Recommend = ViewBindings.findChildViewById(rootView, id);
      if (slogan1Recommend == null) {
        break missingId;
      }

      id = R.id.tv_slogan2_recommend;
      TextView slogan2Recommend = ViewBindings.findChildViewById(rootView, id);
      if (slogan2Recommend == null) {
        break missingId;
      }

      id = R.id.tv_slogan_center_recommend;
      TextView sloganCenterRecommend = ViewBindings.findChildViewById(rootView, id);
      if (sloganCenterRecommend == null) {
        break missingId;
      }

      id = R.id.tv_title1_recommand;
      TextView title1Recommand = ViewBindings.findChildViewById(rootView, id);
      if (title1Recommand == null) {
        break missingId;
      }

      id = R.id.tv_title2_recommand;
      TextView title2Recommand = ViewBindings.findChildViewById(rootView, id);
      if (title2Recommand == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root is cast again here, and
      // that cast cannot fail because the same cast already succeeded above.
      return new LibraryMicroLayoutMallNavigationRecommandGoodsBinding((ExCardView) rootView,
          rootCard, goodsImageRecommend, goodsSaleMarkRecommand, markRecommend,
          markTopLeftRecommend, leftGap, markLayRecommend, priceRecommand, sloganLayRecommend,
          predictCountUnitRecommend, predictDesc2Recommend, predictDescRecommend,
          predictPriceRecommend, predictPriceUnitRecommend, slogan1Recommend, slogan2Recommend,
          sloganCenterRecommend, title1Recommand, title2Recommand);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. This
    // line runs only after a break, so id always holds the failing lookup's id here.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException makes a missing child fail at bind time, instead of
    // leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
