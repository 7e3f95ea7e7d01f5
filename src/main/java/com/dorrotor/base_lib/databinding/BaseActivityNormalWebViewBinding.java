/*
 * Binds the views of the base_activity_normal_web_view layout, whose root is a LinearLayout, to
 * typed final fields. Both inflate overloads inflate that layout and hand the root to bind, which
 * looks up the fifteen child views by id in a fixed order. If any view is missing, bind throws a
 * NullPointerException naming the first missing id. Otherwise it passes every view to the
 * constructor, which only stores them.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.CartTitleTipsView;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BaseActivityNormalWebViewBinding implements ViewBinding {
  /**
   * Root view given to bind, cast to LinearLayout; getRoot returns this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnShopcarNumber;

  @NonNull
  public final CartTitleTipsView cartTitleTipsView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShareNormal;

  @NonNull
  public final ImageView ivShopcar;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlKefu;

  @NonNull
  public final ImageView rlKefuImg;

  @NonNull
  public final RelativeLayout rlShopcar;

  @NonNull
  public final RelativeLayout shareContainer;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final View topGap;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by bind only after every lookup has succeeded, so each argument is a non-null view
   * found under rootView.
   */
  public BaseActivityNormalWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShopcarNumber, @NonNull CartTitleTipsView cartTitleTipsView,
      @NonNull ImageView ivClose, @NonNull ImageView ivShareNormal, @NonNull ImageView ivShopcar,
      @NonNull LinearLayout llContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlKefu, @NonNull ImageView rlKefuImg,
      @NonNull RelativeLayout rlShopcar, @NonNull RelativeLayout shareContainer,
      @NonNull FrameLayout titleBar, @NonNull View topGap, @NonNull TextView tvManage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShopcarNumber = btnShopcarNumber;
    this.cartTitleTipsView = cartTitleTipsView;
    this.ivClose = ivClose;
    this.ivShareNormal = ivShareNormal;
    this.ivShopcar = ivShopcar;
    this.llContainer = llContainer;
    this.refreshLayout = refreshLayout;
    this.rlKefu = rlKefu;
    this.rlKefuImg = rlKefuImg;
    this.rlShopcar = rlShopcar;
    this.shareContainer = shareContainer;
    this.titleBar = titleBar;
    this.topGap = topGap;
    this.tvManage = tvManage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityNormalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the returned root is detached and the caller adds
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityNormalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and parent is used only for layout
    // params. When attachToParent is true, addView attaches the root explicitly, so parent must
    // then be non-null or the call throws a NullPointerException.
    View root = inflater.inflate(R.layout.base_activity_normal_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Same binding path as for a view inflated elsewhere, so a layout missing a required id fails
    // here.
    return bind(root);
  }

  @NonNull
  public static BaseActivityNormalWebViewBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // The views are searched in the field order and the first failure stops the search. The
    // successful path returns from inside the block, so the statements after it run only after a
    // break. For example, if btn_shopcar_number and cart_title_tips_view are found but iv_close is
    // not, the block exits with id equal to R.id.iv_close.
    missingId: {
      id = R.id.btn_shopcar_number;
      Button btnShopcarNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnShopcarNumber == null) {
        break missingId;
      }

      id = R.id.cart_title_tips_view;
      CartTitleTipsView cartTitleTipsView = ViewBindings.findChildViewById(rootView, id);
      if (cartTitleTipsView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share_normal;
      ImageView ivShareNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivShareNormal == null) {
        break missingId;
      }

      id = R.id.iv_shopcar;
      ImageView ivShopcar = ViewBindings.findChildViewById(rootView, id);
      if (ivShopcar == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_kefu;
      RelativeLayout rlKefu = ViewBindings.findChildViewById(rootView, id);
      if (rlKefu == null) {
        break missingId;
      }

      id = R.id.rl_kefu_img;
      ImageView rlKefuImg = ViewBindings.findChildViewById(rootView, id);
      if (rlKefuImg == null) {
        break missingId;
      }

      id = R.id.rl_shopcar;
      RelativeLayout rlShopcar = ViewBindings.findChildViewById(rootView, id);
      if (rlShopcar == null) {
        break missingId;
      }

      id = R.id.share_container;
      RelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_gap;
      View topGap = ViewBindings.findChildViewById(rootView, id);
      if (topGap == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new BaseActivityNormalWebViewBinding((LinearLayout) rootView, btnShopcarNumber,
          cartTitleTipsView, ivClose, ivShareNormal, ivShopcar, llContainer, refreshLayout,
          rlKefu, rlKefuImg, rlShopcar, shareContainer, titleBar, topGap, tvManage, tvTitle);
    }
    // Converts the numeric id into its resource name so that the exception message identifies the
    // missing view, for example the iv_close entry in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
