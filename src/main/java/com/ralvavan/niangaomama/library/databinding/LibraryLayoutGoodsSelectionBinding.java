/*
 * Holds direct references to the views of the goods selection layout so callers can reach them
 * without repeated lookups. Either inflate method creates the layout from
 * R.layout.library_layout_goods_selection and hands its root to bind. bind finds each of sixteen
 * required child views by id and passes them, with the root, to the constructor. If any child is
 * absent, bind stops at the first one and throws a NullPointerException naming it, so a partly
 * filled binding is never returned. The root must be a ConstraintLayout, because bind casts it.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class LibraryLayoutGoodsSelectionBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind passes the same object here and as
   * rootConstraint.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RCImageView goodsImage;

  @NonNull
  public final LinearLayout addCartBuyLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ConstraintLayout finalPriceLayout;

  /**
   * bind sets this from the same root view as rootView, so for a bound layout both fields name one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final ScrollView bodyScrollView;

  @NonNull
  public final TextView addCartText;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final DinBoldTextView finalPriceView;

  @NonNull
  public final TextView finalPriceHintText;

  @NonNull
  public final DinBoldTextView finalPriceUnitView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final DinBoldTextView priceView;

  @NonNull
  public final DinBoldTextView priceUnitView;

  @NonNull
  public final TextView selectionText;

  /**
   * Only stores the given views and does no lookup or check of its own; bind is the path that
   * verifies every view exists first.
   */
  public LibraryLayoutGoodsSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull ImageView closeImage,
      @NonNull RCImageView goodsImage, @NonNull LinearLayout addCartBuyLayout,
      @NonNull LinearLayout bodyLayout, @NonNull ConstraintLayout finalPriceLayout,
      @NonNull ConstraintLayout rootConstraint, @NonNull ScrollView bodyScrollView,
      @NonNull TextView addCartText, @NonNull TextView buyText,
      @NonNull DinBoldTextView finalPriceView, @NonNull TextView finalPriceHintText,
      @NonNull DinBoldTextView finalPriceUnitView, @NonNull TextView okText,
      @NonNull DinBoldTextView priceView, @NonNull DinBoldTextView priceUnitView,
      @NonNull TextView selectionText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.closeImage = closeImage;
    this.goodsImage = goodsImage;
    this.addCartBuyLayout = addCartBuyLayout;
    this.bodyLayout = bodyLayout;
    this.finalPriceLayout = finalPriceLayout;
    this.rootConstraint = rootConstraint;
    this.bodyScrollView = bodyScrollView;
    this.addCartText = addCartText;
    this.buyText = buyText;
    this.finalPriceView = finalPriceView;
    this.finalPriceHintText = finalPriceHintText;
    this.finalPriceUnitView = finalPriceUnitView;
    this.okText = okText;
    this.priceView = priceView;
    this.priceUnitView = priceUnitView;
    this.selectionText = selectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes from the XML
   * are not resolved against any parent.
   */
  @NonNull
  public static LibraryLayoutGoodsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryLayoutGoodsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes inflate return the layout's own root rather than the parent,
    // which bind needs; passing parent still lets the inflater build the root's layout parameters
    // from it.
    View root = inflater.inflate(R.layout.library_layout_goods_selection, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryLayoutGoodsSelectionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it holds the id of
    // the first view that was not found.
    int id;
    // A break from this block skips the return and falls through to the exception below; finishing
    // every lookup returns from inside it.
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RCImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.ll_addcart_buy;
      LinearLayout addCartBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCartBuyLayout == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.ll_final_price;
      ConstraintLayout finalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; because it
      // follows six lookups, a missing view among those is reported first instead.
      ConstraintLayout rootConstraint = (ConstraintLayout) rootView;

      id = R.id.sl_body;
      ScrollView bodyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bodyScrollView == null) {
        break missingId;
      }

      id = R.id.tv_addcart;
      TextView addCartText = ViewBindings.findChildViewById(rootView, id);
      if (addCartText == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      DinBoldTextView finalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceView == null) {
        break missingId;
      }

      id = R.id.tv_final_price_hint;
      TextView finalPriceHintText = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceHintText == null) {
        break missingId;
      }

      id = R.id.tv_final_price_unit;
      DinBoldTextView finalPriceUnitView = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceUnitView == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      DinBoldTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      DinBoldTextView priceUnitView = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitView == null) {
        break missingId;
      }

      id = R.id.tv_selection;
      TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast again for the rootView
      // field.
      return new LibraryLayoutGoodsSelectionBinding((ConstraintLayout) rootView, bottomLayout,
          closeImage, goodsImage, addCartBuyLayout, bodyLayout, finalPriceLayout, rootConstraint,
          bodyScrollView, addCartText, buyText, finalPriceView, finalPriceHintText,
          finalPriceUnitView, okText, priceView, priceUnitView, selectionText);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if fl_bottom,
    // iv_close and iv_image exist but ll_addcart_buy does not, id still equals R.id.ll_addcart_buy
    // here and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
