/*
 * Binds a horizontal goods item layout with an ExConstraintLayout root to thirteen typed child
 * references. inflate builds the tree and hands it to bind, which looks the children up by id in a
 * fixed order. The binding is constructed only once every child is present; otherwise bind throws
 * and names the first missing id. The root is cast only at the final constructor call, so a root
 * of the wrong type shows up as a ClassCastException after all child lookups have passed.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutMemberAlnovikHorizontalGoodsItemBinding implements ViewBinding {
  @NonNull
  public final ExConstraintLayout rootView;

  @NonNull
  public final TextView goodsBtnBuy;

  @NonNull
  public final ConstraintLayout goodsBuyContainer;

  @NonNull
  public final RCImageView goodsImage;

  @NonNull
  public final TextView goodsPriceNow;

  @NonNull
  public final TextView goodsReminder;

  @NonNull
  public final TextView goodsReminderNumber;

  /**
   * Typed as plain View, so any view class under goods_sale_out_bg satisfies the lookup; only the
   * View API is reachable through this field.
   */
  @NonNull
  public final View goodsSaleOutBg;

  @NonNull
  public final ProgressBar goodsSaleProgress;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final ImageView imageSaleOut;

  @NonNull
  public final TextView markTv;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final TextView priceUnderlined;

  /**
   * Assigns the references as given, with no null checks; bind is the path that guarantees each
   * one came from the layout.
   */
  public LibraryMicroLayoutMemberAlnovikHorizontalGoodsItemBinding(
      @NonNull ExConstraintLayout rootView, @NonNull TextView goodsBtnBuy,
      @NonNull ConstraintLayout goodsBuyContainer, @NonNull RCImageView goodsImage,
      @NonNull TextView goodsPriceNow, @NonNull TextView goodsReminder,
      @NonNull TextView goodsReminderNumber, @NonNull View goodsSaleOutBg,
      @NonNull ProgressBar goodsSaleProgress, @NonNull TextView goodsTitle,
      @NonNull ImageView imageSaleOut, @NonNull TextView markTv, @NonNull ImageView memberIcon,
      @NonNull TextView priceUnderlined) {
    this.rootView = rootView;
    this.goodsBtnBuy = goodsBtnBuy;
    this.goodsBuyContainer = goodsBuyContainer;
    this.goodsImage = goodsImage;
    this.goodsPriceNow = goodsPriceNow;
    this.goodsReminder = goodsReminder;
    this.goodsReminderNumber = goodsReminderNumber;
    this.goodsSaleOutBg = goodsSaleOutBg;
    this.goodsSaleProgress = goodsSaleProgress;
    this.goodsTitle = goodsTitle;
    this.imageSaleOut = imageSaleOut;
    this.markTv = markTv;
    this.memberIcon = memberIcon;
    this.priceUnderlined = priceUnderlined;
  }

  /**
   * Returns the root already typed as ExConstraintLayout, so callers need no cast to use that
   * class.
   */
  @Override
  @NonNull
  public ExConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only lends layout parameters during inflation and receives the view only when
   * attachToParent is true; in that case parent must not be null, since addView is called on it
   * directly.
   */
  @NonNull
  public static LibraryMicroLayoutMemberAlnovikHorizontalGoodsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_micro_layout_member_alnovik_horizontal_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found child must match its declared type, since the lookup result is cast on assignment;
   * a mismatch throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LibraryMicroLayoutMemberAlnovikHorizontalGoodsItemBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    // Any break carries id out of the block. The block ends in a return, so the code after it runs
    // only for a missing child. Example: if goods_reminder is absent, four lookups succeed and the
    // fifth breaks with id set to R.id.goods_reminder.
    missingId: {
      id = R.id.goods_btn_buy;
      TextView goodsBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (goodsBtnBuy == null) {
        break missingId;
      }

      id = R.id.goods_buy_container;
      ConstraintLayout goodsBuyContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodsBuyContainer == null) {
        break missingId;
      }

      id = R.id.goods_image;
      RCImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goods_price_now;
      TextView goodsPriceNow = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceNow == null) {
        break missingId;
      }

      id = R.id.goods_reminder;
      TextView goodsReminder = ViewBindings.findChildViewById(rootView, id);
      if (goodsReminder == null) {
        break missingId;
      }

      id = R.id.goods_reminder_number;
      TextView goodsReminderNumber = ViewBindings.findChildViewById(rootView, id);
      if (goodsReminderNumber == null) {
        break missingId;
      }

      id = R.id.goods_sale_out_bg;
      View goodsSaleOutBg = ViewBindings.findChildViewById(rootView, id);
      if (goodsSaleOutBg == null) {
        break missingId;
      }

      id = R.id.goods_sale_progress;
      ProgressBar goodsSaleProgress = ViewBindings.findChildViewById(rootView, id);
      if (goodsSaleProgress == null) {
        break missingId;
      }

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

      id = R.id.mark_tv;
      TextView markTv = ViewBindings.findChildViewById(rootView, id);
      if (markTv == null) {
        break missingId;
      }

      id = R.id.member_icon;
      ImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.price_underlined;
      TextView priceUnderlined = ViewBindings.findChildViewById(rootView, id);
      if (priceUnderlined == null) {
        break missingId;
      }

      // All thirteen lookups succeeded at this point; the root cast here throws ClassCastException
      // if the layout's root is not an ExConstraintLayout.
      return new LibraryMicroLayoutMemberAlnovikHorizontalGoodsItemBinding((ExConstraintLayout) rootView, goodsBtnBuy, goodsBuyContainer, goodsImage, goodsPriceNow, goodsReminder, goodsReminderNumber, goodsSaleOutBg, goodsSaleProgress, goodsTitle, imageSaleOut, markTv, memberIcon, priceUnderlined);
    }
    // Resolves the id to its resource name so the message is readable; only the first missing
    // child is named, even when others are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
