/*
 * Binds the shop-mall dialog layout: inflate builds it from the layout resource, and bind casts
 * the FrameLayout root, then finds the cart image, the list and the count text by id, in that
 * order. The first missing child stops binding with a NullPointerException naming it.
 */
package com.ralvavan.fushi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.fushi.widget.SolidShopCarRecyclerView;
import com.ralvavan.niangaomama.R;

public final class FushiFragmentShopMallDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView cartImage;

  @NonNull
  public final SolidShopCarRecyclerView listView;

  @NonNull
  public final TextView cartNumText;

  public FushiFragmentShopMallDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView cartImage,
      @NonNull SolidShopCarRecyclerView listView, @NonNull TextView cartNumText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cartImage = cartImage;
    this.listView = listView;
    this.cartNumText = cartNumText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FushiFragmentShopMallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout root, then added to parent only when
    // asked; a null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.fushi_fragment_shop_mall_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FushiFragmentShopMallDialogBinding bind(@NonNull View rootView) {
    // contentLayout aliases the root; it is the same FrameLayout that getRoot returns.
    FrameLayout contentLayout = (FrameLayout) rootView;

    // Breaks out with the id of the first child view that is missing.
    int id;
    // Order decides the error text: if ivCarShopDialog is present but list and tvShopCarNum are
    // absent, id ends at R.id.list.
    missingId: {
      id = R.id.ivCarShopDialog;
      ImageView cartImage = ViewBindings.findChildViewById(rootView, id);
      if (cartImage == null) {
        break missingId;
      }

      id = R.id.list;
      SolidShopCarRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tvShopCarNum;
      TextView cartNumText = ViewBindings.findChildViewById(rootView, id);
      if (cartNumText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here and above; any other root type has already failed at
      // the first cast.
      return new FushiFragmentShopMallDialogBinding((FrameLayout) rootView, contentLayout, cartImage,
          listView, cartNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
