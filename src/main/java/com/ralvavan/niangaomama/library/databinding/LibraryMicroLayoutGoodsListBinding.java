/*
 * Gives typed references to the views of a goods-list item whose root is an ExLinearLayout. The
 * item holds a card, a picture, two sold-out views, a title, app and original prices, and a buy
 * text. Both inflate methods inflate the layout and pass the root to bind. bind looks up eight
 * children by id in a fixed order and throws an exception naming the first one not found.
 * Otherwise it builds the binding. The root is exposed both through getRoot and as the
 * list-container field.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutGoodsListBinding implements ViewBinding {
  @NonNull
  private final ExLinearLayout rootView;

  /**
   * Typed as CardView, so bind needs the view with this id to be a CardView.
   */
  @NonNull
  public final CardView cvBaseMicroGoodsListContainer;

  @NonNull
  public final ImageView ivBaseMicroGoodsListPicture;

  @NonNull
  public final ImageView ivBaseMicroGoodsListSoldout;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ExLinearLayout llBaseMicroGoodsListContainer;

  /**
   * app价格
   */
  @NonNull
  public final TextView tvBaseMicroGoodsListAppPrice;

  @NonNull
  public final TextView tvBaseMicroGoodsListBuy;

  /**
   * 原价
   */
  @NonNull
  public final TextView tvBaseMicroGoodsListOriginalPrice;

  @NonNull
  public final TextView tvBaseMicroGoodsListSoldout;

  @NonNull
  public final TextView tvBaseMicroGoodsListTitle;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every child.
   * The argument order matches the field order.
   */
  private LibraryMicroLayoutGoodsListBinding(@NonNull ExLinearLayout rootView,
      @NonNull CardView cvBaseMicroGoodsListContainer,
      @NonNull ImageView ivBaseMicroGoodsListPicture, @NonNull ImageView ivBaseMicroGoodsListSoldout,
      @NonNull ExLinearLayout llBaseMicroGoodsListContainer,
      @NonNull TextView tvBaseMicroGoodsListAppPrice, @NonNull TextView tvBaseMicroGoodsListBuy,
      @NonNull TextView tvBaseMicroGoodsListOriginalPrice,
      @NonNull TextView tvBaseMicroGoodsListSoldout, @NonNull TextView tvBaseMicroGoodsListTitle) {
    this.rootView = rootView;
    this.cvBaseMicroGoodsListContainer = cvBaseMicroGoodsListContainer;
    this.ivBaseMicroGoodsListPicture = ivBaseMicroGoodsListPicture;
    this.ivBaseMicroGoodsListSoldout = ivBaseMicroGoodsListSoldout;
    this.llBaseMicroGoodsListContainer = llBaseMicroGoodsListContainer;
    this.tvBaseMicroGoodsListAppPrice = tvBaseMicroGoodsListAppPrice;
    this.tvBaseMicroGoodsListBuy = tvBaseMicroGoodsListBuy;
    this.tvBaseMicroGoodsListOriginalPrice = tvBaseMicroGoodsListOriginalPrice;
    this.tvBaseMicroGoodsListSoldout = tvBaseMicroGoodsListSoldout;
    this.tvBaseMicroGoodsListTitle = tvBaseMicroGoodsListTitle;
  }

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflation only borrows the parent's layout params. A true
    // value leads to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.library_micro_layout_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutGoodsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A null from any lookup breaks out with id still holding that view's id. The order of the
    // lookups decides which id is reported when more than one is missing.
    missingId: {
      id = R.id.cv_base_micro_goods_list_container;
      CardView cvBaseMicroGoodsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvBaseMicroGoodsListContainer == null) {
        break missingId;
      }

      id = R.id.iv_base_micro_goods_list_picture;
      ImageView ivBaseMicroGoodsListPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMicroGoodsListPicture == null) {
        break missingId;
      }

      id = R.id.iv_base_micro_goods_list_soldout;
      ImageView ivBaseMicroGoodsListSoldout = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMicroGoodsListSoldout == null) {
        break missingId;
      }

      // This step has no lookup and leaves id untouched. It casts the root, so a root of another
      // class throws a ClassCastException before the later text views are checked.
      ExLinearLayout llBaseMicroGoodsListContainer = (ExLinearLayout) rootView;

      // These ids mix underscores with camel case (appPrice and, below, originalPrice), so
      // references to them must match exactly.
      id = R.id.tv_base_micro_goods_list_appPrice;
      TextView tvBaseMicroGoodsListAppPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMicroGoodsListAppPrice == null) {
        break missingId;
      }

      id = R.id.tv_base_micro_goods_list_buy;
      TextView tvBaseMicroGoodsListBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMicroGoodsListBuy == null) {
        break missingId;
      }

      id = R.id.tv_base_micro_goods_list_originalPrice;
      TextView tvBaseMicroGoodsListOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMicroGoodsListOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_base_micro_goods_list_soldout;
      TextView tvBaseMicroGoodsListSoldout = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMicroGoodsListSoldout == null) {
        break missingId;
      }

      id = R.id.tv_base_micro_goods_list_title;
      TextView tvBaseMicroGoodsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMicroGoodsListTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field. The root field and the list-container field
      // both hold this same object.
      return new LibraryMicroLayoutGoodsListBinding((ExLinearLayout) rootView,
          cvBaseMicroGoodsListContainer, ivBaseMicroGoodsListPicture, ivBaseMicroGoodsListSoldout,
          llBaseMicroGoodsListContainer, tvBaseMicroGoodsListAppPrice, tvBaseMicroGoodsListBuy,
          tvBaseMicroGoodsListOriginalPrice, tvBaseMicroGoodsListSoldout, tvBaseMicroGoodsListTitle);
    }
    // Reached only through a break. getResourceName turns the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  }
}
