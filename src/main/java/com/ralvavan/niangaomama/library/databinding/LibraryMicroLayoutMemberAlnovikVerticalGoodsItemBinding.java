/*
 * Holds direct references to the sixteen named child views of the vertical goods item layout and
 * to its ExConstraintLayout root, so callers reach each view through a field instead of repeated
 * lookups. inflate builds the view tree from the layout resource, optionally adds it to a parent,
 * and hands the root to bind. bind looks up each child by id in a fixed order. It either returns a
 * filled instance or throws, naming the first id it did not find. Every field is final and set
 * only by the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing this
 * concrete type.
 */
public final class LibraryMicroLayoutMemberAlnovikVerticalGoodsItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it is given to this class, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final ExConstraintLayout rootView;

  @NonNull
  public final RCImageView goodsImage;

  @NonNull
  public final TextView goodsLeftLabel;

  /**
   * Declared only as View, so any view class carrying this id satisfies the lookup, and callers
   * get no widget-specific methods from it.
   */
  @NonNull
  public final View goodsLine;

  @NonNull
  public final TextView goodsOriginalPrice1;

  @NonNull
  public final TextView goodsOriginalPrice2;

  @NonNull
  public final ImageView goodsPriceBg;

  @NonNull
  public final DinBoldTextView goodsPriceNow;

  @NonNull
  public final TextView goodsRightLabel;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final ImageView imageSaleOut;

  @NonNull
  public final LinearLayout markContainer;

  @NonNull
  public final TextView markTv;

  @NonNull
  public final ImageView priceBtn;

  @NonNull
  public final DinBoldTextView savePrice;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvHeika;

  /**
   * Stores the views as given without checking them. bind is what guarantees each one was found,
   * so calling this directly skips the missing-view check.
   */
  public LibraryMicroLayoutMemberAlnovikVerticalGoodsItemBinding(
      @NonNull ExConstraintLayout rootView, @NonNull RCImageView goodsImage,
      @NonNull TextView goodsLeftLabel, @NonNull View goodsLine,
      @NonNull TextView goodsOriginalPrice1, @NonNull TextView goodsOriginalPrice2,
      @NonNull ImageView goodsPriceBg, @NonNull DinBoldTextView goodsPriceNow,
      @NonNull TextView goodsRightLabel, @NonNull TextView goodsTitle,
      @NonNull ImageView imageSaleOut, @NonNull LinearLayout markContainer,
      @NonNull TextView markTv, @NonNull ImageView priceBtn, @NonNull DinBoldTextView savePrice,
      @NonNull TextView tvBonus, @NonNull TextView tvHeika) {
    this.rootView = rootView;
    this.goodsImage = goodsImage;
    this.goodsLeftLabel = goodsLeftLabel;
    this.goodsLine = goodsLine;
    this.goodsOriginalPrice1 = goodsOriginalPrice1;
    this.goodsOriginalPrice2 = goodsOriginalPrice2;
    this.goodsPriceBg = goodsPriceBg;
    this.goodsPriceNow = goodsPriceNow;
    this.goodsRightLabel = goodsRightLabel;
    this.goodsTitle = goodsTitle;
    this.imageSaleOut = imageSaleOut;
    this.markContainer = markContainer;
    this.markTv = markTv;
    this.priceBtn = priceBtn;
    this.savePrice = savePrice;
    this.tvBonus = tvBonus;
    this.tvHeika = tvHeika;
  }

  @Override
  @NonNull
  public ExConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutMemberAlnovikVerticalGoodsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params while still returning the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.library_micro_layout_member_alnovik_vertical_goods_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutMemberAlnovikVerticalGoodsItemBinding bind(
      @NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. The code after the block is reached only through such a break.
    missingId: {
      id = R.id.goods_image;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and yields null when nothing matches.
      RCImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goods_left_label;
      TextView goodsLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (goodsLeftLabel == null) {
        break missingId;
      }

      id = R.id.goods_line;
      View goodsLine = ViewBindings.findChildViewById(rootView, id);
      if (goodsLine == null) {
        break missingId;
      }

      id = R.id.goods_original_price1;
      TextView goodsOriginalPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (goodsOriginalPrice1 == null) {
        break missingId;
      }

      id = R.id.goods_original_price2;
      TextView goodsOriginalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (goodsOriginalPrice2 == null) {
        break missingId;
      }

      id = R.id.goods_price_bg;
      ImageView goodsPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceBg == null) {
        break missingId;
      }

      id = R.id.goods_price_now;
      DinBoldTextView goodsPriceNow = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceNow == null) {
        break missingId;
      }

      id = R.id.goods_right_label;
      TextView goodsRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (goodsRightLabel == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first gap. If goods_title and tv_bonus were
      // both absent, only goods_title is reported.
      id = R.id.goods_title;
      TextView goodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitle == null) {
        break missingId;
      }

      id = R.id.image_sale_out;
      ImageView imageSaleOut = ViewBindings.findChildViewById(rootView, id);
      if (imageSaleOut == null) {
        break missingId;
      }

      id = R.id.mark_container;
      LinearLayout markContainer = ViewBindings.findChildViewById(rootView, id);
      if (markContainer == null) {
        break missingId;
      }

      id = R.id.mark_tv;
      TextView markTv = ViewBindings.findChildViewById(rootView, id);
      if (markTv == null) {
        break missingId;
      }

      id = R.id.price_btn;
      ImageView priceBtn = ViewBindings.findChildViewById(rootView, id);
      if (priceBtn == null) {
        break missingId;
      }

      id = R.id.save_price;
      DinBoldTextView savePrice = ViewBindings.findChildViewById(rootView, id);
      if (savePrice == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_heika;
      TextView tvHeika = ViewBindings.findChildViewById(rootView, id);
      if (tvHeika == null) {
        break missingId;
      }

      // The root is cast only after all sixteen children are found, so a root of the wrong class
      // surfaces as ClassCastException rather than as the missing-view error.
      return new LibraryMicroLayoutMemberAlnovikVerticalGoodsItemBinding((ExConstraintLayout) rootView,
          goodsImage, goodsLeftLabel, goodsLine, goodsOriginalPrice1, goodsOriginalPrice2,
          goodsPriceBg, goodsPriceNow, goodsRightLabel, goodsTitle, imageSaleOut, markContainer,
          markTv, priceBtn, savePrice, tvBonus, tvHeika);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message carries
    // a readable name, such as one ending in id/goods_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, in line with the @NonNull contract on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
