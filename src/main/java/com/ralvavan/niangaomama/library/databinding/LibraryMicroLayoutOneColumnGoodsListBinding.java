/*
 * Wraps a goods-list item tree whose root is an ExLinearLayout, exposing its card, two images and
 * five text views as typed fields. Inflation reads the layout resource and passes the root to
 * bind. bind checks every required child in declared order, throws naming the first id it cannot
 * find, and otherwise builds the instance. The root view plays two roles: it is both the value
 * getRoot returns and the llBaseMicroGoodsListContainer field.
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

public final class LibraryMicroLayoutOneColumnGoodsListBinding implements ViewBinding {
  @NonNull
  private final ExLinearLayout rootView;

  @NonNull
  public final CardView cvBaseMicroGoodsListContainer;

  @NonNull
  public final ImageView ivBaseMicroGoodsListPicture;

  @NonNull
  public final ImageView ivBaseMicroGoodsListSoldout;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ExLinearLayout llBaseMicroGoodsListContainer;

  @NonNull
  public final TextView tvBaseMicroGoodsListAppPrice;

  @NonNull
  public final TextView tvBaseMicroGoodsListBuy;

  @NonNull
  public final TextView tvBaseMicroGoodsListOriginalPrice;

  @NonNull
  public final TextView tvBaseMicroGoodsListSoldout;

  @NonNull
  public final TextView tvBaseMicroGoodsListTitle;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type, so a
   * swap would still compile but would bind the wrong view.
   */
  private LibraryMicroLayoutOneColumnGoodsListBinding(@NonNull ExLinearLayout rootView,
      @NonNull CardView cvBaseMicroGoodsListContainer,
      @NonNull ImageView ivBaseMicroGoodsListPicture,
      @NonNull ImageView ivBaseMicroGoodsListSoldout,
      @NonNull ExLinearLayout llBaseMicroGoodsListContainer,
      @NonNull TextView tvBaseMicroGoodsListAppPrice, @NonNull TextView tvBaseMicroGoodsListBuy,
      @NonNull TextView tvBaseMicroGoodsListOriginalPrice,
      @NonNull TextView tvBaseMicroGoodsListSoldout,
      @NonNull TextView tvBaseMicroGoodsListTitle) {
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
  public static LibraryMicroLayoutOneColumnGoodsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutOneColumnGoodsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. The third argument stays false so
    // the returned view is this layout's root, which bind expects, and not the parent container.
    View root = inflater.inflate(R.layout.library_micro_layout_one_column_goods_list, parent, false);
    if (attachToParent) {
      // Runs only when asked and calls addView on parent directly, so a null parent with
      // attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutOneColumnGoodsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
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

      // ViewBindings.findChildViewById searches only the root's children and their descendants, so
      // the root's own id would never be found. The cast reuses the root instead and throws
      // ClassCastException if the root is not an ExLinearLayout.
      ExLinearLayout llBaseMicroGoodsListContainer = (ExLinearLayout) rootView;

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

      // Reached only when all eight lookups returned non-null, which is what lets every field
      // carry NonNull.
      return new LibraryMicroLayoutOneColumnGoodsListBinding((ExLinearLayout) rootView,
          cvBaseMicroGoodsListContainer, ivBaseMicroGoodsListPicture, ivBaseMicroGoodsListSoldout,
          llBaseMicroGoodsListContainer, tvBaseMicroGoodsListAppPrice, tvBaseMicroGoodsListBuy,
          tvBaseMicroGoodsListOriginalPrice, tvBaseMicroGoodsListSoldout, tvBaseMicroGoodsListTitle);
    }
    // Runs only after a break; getResourceName expands the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
