/*
 * Binds the food-choose item layout to typed fields: inflate builds the view tree from the layout
 * resource, then bind looks up each required child by id and passes them all to the constructor.
 * The root must be a FrameLayout, since bind casts it. The nine children are checked in a fixed
 * order, and the first one absent aborts binding with a NullPointerException naming its resource.
 * All fields are final, so a binding's views stay the same after construction.
 */
package com.ralvavan.fushi.databinding;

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

import com.dorrotor.base_lib.exposure.view.ExCardView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.MicroPriceTextView;

public final class FushiAdapterFushiDetailFoodChooseItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ExCardView exCard;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final LinearLayout goodsContainer;

  @NonNull
  public final RelativeLayout memberLayout;

  @NonNull
  public final TextView linePriceText;

  @NonNull
  public final TextView memberPriceText;

  @NonNull
  public final MicroPriceTextView sellPriceText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views as given with no checks; bind, the usual caller, reaches this only after
   * every lookup returned a non-null view.
   */
  public FushiAdapterFushiDetailFoodChooseItemBinding(@NonNull FrameLayout rootView,
      @NonNull ExCardView exCard, @NonNull ImageView cartIcon, @NonNull ImageView goodsImage,
      @NonNull LinearLayout goodsContainer, @NonNull RelativeLayout memberLayout,
      @NonNull TextView linePriceText, @NonNull TextView memberPriceText,
      @NonNull MicroPriceTextView sellPriceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.exCard = exCard;
    this.cartIcon = cartIcon;
    this.goodsImage = goodsImage;
    this.goodsContainer = goodsContainer;
    this.memberLayout = memberLayout;
    this.linePriceText = linePriceText;
    this.memberPriceText = memberPriceText;
    this.sellPriceText = sellPriceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FushiAdapterFushiDetailFoodChooseItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so parent still supplies layout params but
    // the returned view is the item root rather than parent; it is added by hand below.
    View root = inflater.inflate(R.layout.fushi_adapter_fushi_detail_food_choose_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves children from the inflated root, so attaching to parent first does not change
    // which views are found.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout and inflates nothing itself.
   */
  @NonNull
  public static FushiAdapterFushiDetailFoodChooseItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Each failed lookup leaves this block with id still holding the resource not found; e.g. if
    // exCard and ivCart exist but ivGoodsImage does not, id is R.id.ivGoodsImage on exit and later
    // children are never looked up.
    missingId: {
      id = R.id.exCard;
      ExCardView exCard = ViewBindings.findChildViewById(rootView, id);
      if (exCard == null) {
        break missingId;
      }

      id = R.id.ivCart;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.ivGoodsImage;
      ImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.llGoodsContainer;
      LinearLayout goodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodsContainer == null) {
        break missingId;
      }

      id = R.id.rlMember;
      RelativeLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.tvLinePrice;
      TextView linePriceText = ViewBindings.findChildViewById(rootView, id);
      if (linePriceText == null) {
        break missingId;
      }

      id = R.id.tvMemberPrice;
      TextView memberPriceText = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceText == null) {
        break missingId;
      }

      id = R.id.tvSellPrice;
      MicroPriceTextView sellPriceText = ViewBindings.findChildViewById(rootView, id);
      if (sellPriceText == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FushiAdapterFushiDetailFoodChooseItemBinding((FrameLayout) rootView, exCard,
          cartIcon, goodsImage, goodsContainer, memberLayout, linePriceText, memberPriceText,
          sellPriceText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
