/*
 * Binds the search_all_adapter_goods_item layout to typed fields. inflate creates the view tree
 * detached, optionally adds it to the parent, and hands it to bind. bind looks up twelve required
 * children by id and builds the binding only when every one is found, casting the root to
 * LinearLayout. Callers then read the public final fields (cover, labels, title, price texts and
 * member layout) to fill a goods row.
 */
package com.dorrotor.niangaomama.search.databinding;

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
import com.dorrotor.base_lib.widget.UnderLineTextView;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class SearchAllAdapterGoodsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCImageView coverImage;

  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final ImageView labelBottomImage;

  @NonNull
  public final ConstraintLayout memberNewLayout;

  @NonNull
  public final LinearLayout titleLabelContainer;

  @NonNull
  public final DinBoldTextView contrastPrice;

  @NonNull
  public final TextView discountHint;

  @NonNull
  public final EmojiconTextView goodTitle;

  @NonNull
  public final DinBoldTextView memberPrice;

  @NonNull
  public final UnderLineTextView renewDesc;

  @NonNull
  public final DinBoldTextView sellPrice;

  @NonNull
  public final DinBoldTextView sellPriceUnit;

  /**
   * Only stores views already resolved by bind and does no null checks of its own, so a direct
   * caller must pass the real children.
   */
  public SearchAllAdapterGoodsItemBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView coverImage, @NonNull ImageView labelImage,
      @NonNull ImageView labelBottomImage, @NonNull ConstraintLayout memberNewLayout,
      @NonNull LinearLayout titleLabelContainer, @NonNull DinBoldTextView contrastPrice,
      @NonNull TextView discountHint, @NonNull EmojiconTextView goodTitle,
      @NonNull DinBoldTextView memberPrice, @NonNull UnderLineTextView renewDesc,
      @NonNull DinBoldTextView sellPrice, @NonNull DinBoldTextView sellPriceUnit) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.labelImage = labelImage;
    this.labelBottomImage = labelBottomImage;
    this.memberNewLayout = memberNewLayout;
    this.titleLabelContainer = titleLabelContainer;
    this.contrastPrice = contrastPrice;
    this.discountHint = discountHint;
    this.goodTitle = goodTitle;
    this.memberPrice = memberPrice;
    this.renewDesc = renewDesc;
    this.sellPrice = sellPrice;
    this.sellPriceUnit = sellPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAllAdapterGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's LayoutParams but defers the add. This
    // means bind always receives the layout root rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.search_all_adapter_goods_item, parent, false);
    // attachToParent true requires a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAllAdapterGoodsItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the child that
    // was not found.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the single error
    // path below, instead of repeating the throw after each check.
    missingId: {
      id = R.id.iv_good_cover;
      // ViewBindings.findChildViewById searches only inside rootView's children, not rootView
      // itself, and returns null when the id is absent, which triggers the break.
      RCImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are missing the exception names the
      // first. For example, with both iv_label and tv_sell_price absent, id is R.id.iv_label at
      // the break.
      id = R.id.iv_label;
      ImageView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.iv_label_bottom;
      ImageView labelBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (labelBottomImage == null) {
        break missingId;
      }

      id = R.id.rl_member_new;
      ConstraintLayout memberNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberNewLayout == null) {
        break missingId;
      }

      id = R.id.title_label_container;
      LinearLayout titleLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelContainer == null) {
        break missingId;
      }

      id = R.id.tv_contrast_price;
      DinBoldTextView contrastPrice = ViewBindings.findChildViewById(rootView, id);
      if (contrastPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_hint;
      TextView discountHint = ViewBindings.findChildViewById(rootView, id);
      if (discountHint == null) {
        break missingId;
      }

      id = R.id.tv_good_title;
      EmojiconTextView goodTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodTitle == null) {
        break missingId;
      }

      id = R.id.tv_member_price_new;
      DinBoldTextView memberPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice == null) {
        break missingId;
      }

      id = R.id.tv_renew_desc;
      UnderLineTextView renewDesc = ViewBindings.findChildViewById(rootView, id);
      if (renewDesc == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      DinBoldTextView sellPrice = ViewBindings.findChildViewById(rootView, id);
      if (sellPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_price_unit;
      DinBoldTextView sellPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (sellPriceUnit == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SearchAllAdapterGoodsItemBinding((LinearLayout) rootView, coverImage, labelImage,
          labelBottomImage, memberNewLayout, titleLabelContainer, contrastPrice, discountHint,
          goodTitle, memberPrice, renewDesc, sellPrice, sellPriceUnit);
    }
    // getResourceName turns the saved id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, so callers never get a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
