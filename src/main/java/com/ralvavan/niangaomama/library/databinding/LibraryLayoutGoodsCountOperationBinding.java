/*
 * Binds a goods count layout rooted at a ConstraintLayout, with add and subtract image views, a
 * LinearLayout, and count, label, limit and stock texts. inflate builds the tree from the layout
 * resource and hands the root to bind. bind looks up all seven children by id and throws a
 * NullPointerException naming the first one it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LibraryLayoutGoodsCountOperationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountAdd;

  @NonNull
  public final ImageView ivCountSub;

  @NonNull
  public final LinearLayout rcrCountOperate;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLimitCount;

  @NonNull
  public final TextView tvStock;

  public LibraryLayoutGoodsCountOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountAdd, @NonNull ImageView ivCountSub,
      @NonNull LinearLayout rcrCountOperate, @NonNull TextView tvCount, @NonNull TextView tvLabel,
      @NonNull TextView tvLimitCount, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.ivCountAdd = ivCountAdd;
    this.ivCountSub = ivCountSub;
    this.rcrCountOperate = rcrCountOperate;
    this.tvCount = tvCount;
    this.tvLabel = tvLabel;
    this.tvLimitCount = tvLimitCount;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that bind receives the layout root rather than parent. With
   * attachToParent true, the root is added to parent afterwards, and a null parent then throws.
   */
  @NonNull
  public static LibraryLayoutGoodsCountOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_layout_goods_count_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iv_count_add, iv_count_sub, rcr_count_operate, tv_count, tv_label, tv_limit_count and
   * tv_stock in that order, below the root only. A layout that renamed both tv_count and tv_stock
   * would fail naming tv_count.
   */
  @NonNull
  public static LibraryLayoutGoodsCountOperationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out leaves id set to the failed lookup, which the code after the block turns into
    // the error message.
    missingId: {
      id = R.id.iv_count_add;
      ImageView ivCountAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCountAdd == null) {
        break missingId;
      }

      id = R.id.iv_count_sub;
      ImageView ivCountSub = ViewBindings.findChildViewById(rootView, id);
      if (ivCountSub == null) {
        break missingId;
      }

      id = R.id.rcr_count_operate;
      LinearLayout rcrCountOperate = ViewBindings.findChildViewById(rootView, id);
      if (rcrCountOperate == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_limit_count;
      TextView tvLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitCount == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      // The root cast happens last, so the root must be a ConstraintLayout or this throws
      // ClassCastException.
      return new LibraryLayoutGoodsCountOperationBinding((ConstraintLayout) rootView, ivCountAdd,
          ivCountSub, rcrCountOperate, tvCount, tvLabel, tvLimitCount, tvStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
