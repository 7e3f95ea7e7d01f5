/*
 * Binds an already inflated fragment layout whose root is a ConstraintLayout, exposing a title bar
 * with tvTitle and several image views, a shop cart view, a SmartRefreshLayout and five ViewStubs.
 * There is no inflate method here, so the caller supplies the root and bind does all the work.
 * bind resolves each child id in turn and builds the binding only once all of them are present.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.ToolbarShopCartView;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LibraryFragmentNormalSyneTroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout ivShareContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not a child view: bind fills this with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ToolbarShopCartView shopCartView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each ViewStub field keeps the stub found at bind time; after a stub is inflated it is removed
   * from the hierarchy, and the field does not follow the inflated view.
   */
  @NonNull
  public final ViewStub vsAudioplayer;

  @NonNull
  public final ViewStub vsFulishe;

  @NonNull
  public final ViewStub vsGroupBuyBarrage;

  @NonNull
  public final ViewStub vsGroupBuyCouponFloorview;

  @NonNull
  public final ViewStub vsResourcebannerbaike;

  public LibraryFragmentNormalSyneTroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivKefu, @NonNull ImageView ivShare,
      @NonNull RelativeLayout ivShareContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull ToolbarShopCartView shopCartView,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvTitle,
      @NonNull ViewStub vsAudioplayer, @NonNull ViewStub vsFulishe,
      @NonNull ViewStub vsGroupBuyBarrage, @NonNull ViewStub vsGroupBuyCouponFloorview,
      @NonNull ViewStub vsResourcebannerbaike) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivKefu = ivKefu;
    this.ivShare = ivShare;
    this.ivShareContainer = ivShareContainer;
    this.refreshLayout = refreshLayout;
    this.rootContainer = rootContainer;
    this.shopCartView = shopCartView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.vsAudioplayer = vsAudioplayer;
    this.vsFulishe = vsFulishe;
    this.vsGroupBuyBarrage = vsGroupBuyBarrage;
    this.vsGroupBuyCouponFloorview = vsGroupBuyCouponFloorview;
    this.vsResourcebannerbaike = vsResourcebannerbaike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout whose descendants hold all thirteen looked-up ids, because
   * findChildViewById never matches the root itself. The lookups run in the order below, so the
   * error names the earliest missing id: if both are absent, iv_close is reported, not
   * vs_resourcebannerbaike.
   */
  @NonNull
  public static LibraryFragmentNormalSyneTroBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks to the throw with id still holding the missing view's id; the return
    // is reached only when every lookup succeeded.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_container;
      RelativeLayout ivShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivShareContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since a child lookup never returns the root; a
      // root that is not a ConstraintLayout fails here with ClassCastException before the
      // remaining lookups run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.shop_cart_view;
      ToolbarShopCartView shopCartView = ViewBindings.findChildViewById(rootView, id);
      if (shopCartView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vs_audioplayer;
      ViewStub vsAudioplayer = ViewBindings.findChildViewById(rootView, id);
      if (vsAudioplayer == null) {
        break missingId;
      }

      id = R.id.vs_fulishe;
      ViewStub vsFulishe = ViewBindings.findChildViewById(rootView, id);
      if (vsFulishe == null) {
        break missingId;
      }

      id = R.id.vs_group_buy_barrage;
      ViewStub vsGroupBuyBarrage = ViewBindings.findChildViewById(rootView, id);
      if (vsGroupBuyBarrage == null) {
        break missingId;
      }

      id = R.id.vs_group_buy_coupon_floorview;
      ViewStub vsGroupBuyCouponFloorview = ViewBindings.findChildViewById(rootView, id);
      if (vsGroupBuyCouponFloorview == null) {
        break missingId;
      }

      id = R.id.vs_resourcebannerbaike;
      ViewStub vsResourcebannerbaike = ViewBindings.findChildViewById(rootView, id);
      if (vsResourcebannerbaike == null) {
        break missingId;
      }

      return new LibraryFragmentNormalSyneTroBinding((ConstraintLayout) rootView, ivClose, ivKefu,
          ivShare, ivShareContainer, refreshLayout, rootContainer, shopCartView, titleBar, tvTitle,
          vsAudioplayer, vsFulishe, vsGroupBuyBarrage, vsGroupBuyCouponFloorview,
          vsResourcebannerbaike);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and can
    // itself throw if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
