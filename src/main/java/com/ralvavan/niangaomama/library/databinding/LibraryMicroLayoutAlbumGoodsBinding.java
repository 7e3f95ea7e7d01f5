/*
 * Gives typed references to the views of a goods-album layout: picture, sold-out image, name, app
 * price, original price, a price row, an info block and a look-more area. Both inflate methods
 * inflate the layout and hand its root to bind. bind looks up nine children by id in a fixed
 * order, stops at the first one not found and throws an exception naming it. Otherwise it passes
 * every reference to the private constructor. The root LinearLayout is exposed through getRoot and
 * also as the view-container field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;

/**
 * 商品专辑
 */
public final class LibraryMicroLayoutAlbumGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 图片
   */
  @NonNull
  public final ImageView ivBaseMicroAlbumGoodsPicture;

  /**
   * 没货
   */
  @NonNull
  public final ImageView ivBaseMicroAlbumSoldout;

  /**
   * A child found by its own id, so it is a different view from the root-backed view container
   * below.
   */
  @NonNull
  public final ExLinearLayout llBaseMicroAlbumContainer;

  /**
   * App端价格
   */
  @NonNull
  public final LinearLayout llBaseMicroAlbumGoodsPrice;

  @NonNull
  public final ExLinearLayout llBaseMicroAlbumLookMore;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by looking up a
   * child.
   */
  @NonNull
  public final LinearLayout llBaseMicroAlbumViewContainer;

  @NonNull
  public final RelativeLayout rlBaseMicroAlbumGoodsInfo;

  /**
   * App端价格
   */
  @NonNull
  public final TextView tvBaseMicroAlbumAppPrice;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvBaseMicroAlbumGoodsName;

  /**
   * 原价
   */
  @NonNull
  public final TextView tvBaseMicroAlbumOriginalPrice;

  /**
   * Private, so the only way to get an instance is bind, which checks each child before calling
   * here. Arguments are in the same order as the fields.
   */
  private LibraryMicroLayoutAlbumGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBaseMicroAlbumGoodsPicture, @NonNull ImageView ivBaseMicroAlbumSoldout,
      @NonNull ExLinearLayout llBaseMicroAlbumContainer,
      @NonNull LinearLayout llBaseMicroAlbumGoodsPrice,
      @NonNull ExLinearLayout llBaseMicroAlbumLookMore,
      @NonNull LinearLayout llBaseMicroAlbumViewContainer,
      @NonNull RelativeLayout rlBaseMicroAlbumGoodsInfo, @NonNull TextView tvBaseMicroAlbumAppPrice,
      @NonNull TextView tvBaseMicroAlbumGoodsName,
      @NonNull TextView tvBaseMicroAlbumOriginalPrice) {
    this.rootView = rootView;
    this.ivBaseMicroAlbumGoodsPicture = ivBaseMicroAlbumGoodsPicture;
    this.ivBaseMicroAlbumSoldout = ivBaseMicroAlbumSoldout;
    this.llBaseMicroAlbumContainer = llBaseMicroAlbumContainer;
    this.llBaseMicroAlbumGoodsPrice = llBaseMicroAlbumGoodsPrice;
    this.llBaseMicroAlbumLookMore = llBaseMicroAlbumLookMore;
    this.llBaseMicroAlbumViewContainer = llBaseMicroAlbumViewContainer;
    this.rlBaseMicroAlbumGoodsInfo = rlBaseMicroAlbumGoodsInfo;
    this.tvBaseMicroAlbumAppPrice = tvBaseMicroAlbumAppPrice;
    this.tvBaseMicroAlbumGoodsName = tvBaseMicroAlbumGoodsName;
    this.tvBaseMicroAlbumOriginalPrice = tvBaseMicroAlbumOriginalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutAlbumGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutAlbumGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true it
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.library_micro_layout_album_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutAlbumGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id and then breaks out on null. The exception after the
    // block therefore reports exactly the first missing view in this order.
    missingId: {
      id = R.id.iv_base_micro_album_goods_picture;
      ImageView ivBaseMicroAlbumGoodsPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMicroAlbumGoodsPicture == null) {
        break missingId;
      }

      id = R.id.iv_base_micro_album_soldout;
      ImageView ivBaseMicroAlbumSoldout = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMicroAlbumSoldout == null) {
        break missingId;
      }

      id = R.id.ll_base_micro_album_container;
      // The result is assigned to the declared type, so a view with this id of an unrelated class
      // fails with a ClassCastException, not the missing-view exception.
      ExLinearLayout llBaseMicroAlbumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBaseMicroAlbumContainer == null) {
        break missingId;
      }

      id = R.id.ll_base_micro_album_goods_price;
      LinearLayout llBaseMicroAlbumGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (llBaseMicroAlbumGoodsPrice == null) {
        break missingId;
      }

      id = R.id.ll_base_micro_album_look_more;
      ExLinearLayout llBaseMicroAlbumLookMore = ViewBindings.findChildViewById(rootView, id);
      if (llBaseMicroAlbumLookMore == null) {
        break missingId;
      }

      // Placed among the lookups without touching id. It is the root cast to LinearLayout, so a
      // root of another class throws a ClassCastException before the remaining children are
      // checked.
      LinearLayout llBaseMicroAlbumViewContainer = (LinearLayout) rootView;

      id = R.id.rl_base_micro_album_goods_info;
      RelativeLayout rlBaseMicroAlbumGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBaseMicroAlbumGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_base_micro_album_app_price;
      TextView tvBaseMicroAlbumAppPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMicroAlbumAppPrice == null) {
        break missingId;
      }

      id = R.id.tv_base_micro_album_goods_name;
      TextView tvBaseMicroAlbumGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMicroAlbumGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_base_micro_album_original_price;
      TextView tvBaseMicroAlbumOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMicroAlbumOriginalPrice == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. Both the root field and the view-container
      // field end up referring to the same object.
      return new LibraryMicroLayoutAlbumGoodsBinding((LinearLayout) rootView,
          ivBaseMicroAlbumGoodsPicture, ivBaseMicroAlbumSoldout, llBaseMicroAlbumContainer,
          llBaseMicroAlbumGoodsPrice, llBaseMicroAlbumLookMore, llBaseMicroAlbumViewContainer,
          rlBaseMicroAlbumGoodsInfo, tvBaseMicroAlbumAppPrice, tvBaseMicroAlbumGoodsName,
          tvBaseMicroAlbumOriginalPrice);
    }
    // Reached only by a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  }
}
