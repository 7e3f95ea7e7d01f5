/*
 * Holds typed references to 11 child views of an inflated layout whose root is an ExCardView.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and hands
 * the root to bind. bind resolves each id under the root and calls the private constructor only
 * when all of them are present; otherwise it throws, naming the first absent id. The binding keeps
 * no other state.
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

import com.dorrotor.base_lib.exposure.view.ExCardView;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutRecyclerItemGoodsDistColumn3Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the argument to bind after the cast to ExCardView, so a
   * root of a different class fails in bind.
   */
  @NonNull
  private final ExCardView rootView;

  @NonNull
  public final ImageView ivGoodsImage;

  @NonNull
  public final ImageView ivGoodsVideoTag;

  @NonNull
  public final ImageView ivSoldout;

  @NonNull
  public final LinearLayout llGoodsContainer;

  @NonNull
  public final LinearLayout llReckon;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice1Unit;

  @NonNull
  public final TextView tvReckon;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Reachable only from bind, which passes views already checked to be non-null, in lookup order.
   */
  private LibraryMicroLayoutRecyclerItemGoodsDistColumn3Binding(@NonNull ExCardView rootView,
      @NonNull ImageView ivGoodsImage, @NonNull ImageView ivGoodsVideoTag,
      @NonNull ImageView ivSoldout, @NonNull LinearLayout llGoodsContainer,
      @NonNull LinearLayout llReckon, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice1,
      @NonNull TextView tvPrice1Unit, @NonNull TextView tvReckon, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivGoodsImage = ivGoodsImage;
    this.ivGoodsVideoTag = ivGoodsVideoTag;
    this.ivSoldout = ivSoldout;
    this.llGoodsContainer = llGoodsContainer;
    this.llReckon = llReckon;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice1 = tvPrice1;
    this.tvPrice1Unit = tvPrice1Unit;
    this.tvReckon = tvReckon;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ExCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent, and the caller must
   * supply its own when adding it.
   */
  @NonNull
  public static LibraryMicroLayoutRecyclerItemGoodsDistColumn3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemGoodsDistColumn3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that LayoutInflater returns the item root rather than parent.
    // The parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_goods_dist_column3, parent, false);
    // A true attachToParent requires a non-null parent. The view is added before bind runs, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemGoodsDistColumn3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break out of this block skips the constructor and leaves id holding the first child that
    // was not found. For example, id is ll_reckon when the four lookups before it succeed and that
    // one fails.
    missingId: {
      id = R.id.iv_goods_image;
      // Like every lookup here, this one searches the root's descendants, not the root itself. A
      // view of another class under this id throws ClassCastException.
      ImageView ivGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      id = R.id.iv_goods_video_tag;
      ImageView ivGoodsVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsVideoTag == null) {
        break missingId;
      }

      id = R.id.iv_soldout;
      ImageView ivSoldout = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldout == null) {
        break missingId;
      }

      id = R.id.ll_goods_container;
      LinearLayout llGoodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsContainer == null) {
        break missingId;
      }

      id = R.id.ll_reckon;
      LinearLayout llReckon = ViewBindings.findChildViewById(rootView, id);
      if (llReckon == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price1_unit;
      TextView tvPrice1Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1Unit == null) {
        break missingId;
      }

      id = R.id.tv_reckon;
      TextView tvReckon = ViewBindings.findChildViewById(rootView, id);
      if (tvReckon == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only after all 11 lookups succeed, and the cast to ExCardView is the final check.
      return new LibraryMicroLayoutRecyclerItemGoodsDistColumn3Binding((ExCardView) rootView,
          ivGoodsImage, ivGoodsVideoTag, ivSoldout, llGoodsContainer, llReckon, tvOriginalPrice,
          tvPrice1, tvPrice1Unit, tvReckon, tvTitle1, tvTitle2);
    }
    // getResourceName gives the package:id/name form, which is appended to the message. The
    // NullPointerException leaves no binding behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
