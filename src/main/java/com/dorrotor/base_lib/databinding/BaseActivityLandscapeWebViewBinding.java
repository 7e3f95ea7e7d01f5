/*
 * Binds the base_activity_landscape_web_view layout, whose root is a LinearLayout, to a holder of
 * ten required children, including a SmartRefreshLayout from a third-party refresh library.
 * inflate builds the tree and hands it to bind, which looks up each child by id in a fixed order
 * and passes the results to the constructor. If any id is absent, the search stops there and a
 * NullPointerException names that resource.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BaseActivityLandscapeWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnShopcarNumber;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShopcar;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Typed as SmartRefreshLayout, so bind's lookup for refresh_layout fails with ClassCastException
   * if the layout holds a different view class there.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlShopcar;

  @NonNull
  public final RelativeLayout shareContainer;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain assignment of each reference; the holder keeps them for its lifetime because every field
   * is final.
   */
  public BaseActivityLandscapeWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShopcarNumber, @NonNull ImageView ivClose, @NonNull ImageView ivShare,
      @NonNull ImageView ivShopcar, @NonNull LinearLayout llContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlShopcar,
      @NonNull RelativeLayout shareContainer, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShopcarNumber = btnShopcarNumber;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.ivShopcar = ivShopcar;
    this.llContainer = llContainer;
    this.refreshLayout = refreshLayout;
    this.rlShopcar = rlShopcar;
    this.shareContainer = shareContainer;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityLandscapeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityLandscapeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself for bind; with attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.base_activity_landscape_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityLandscapeWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its search, so breaking out of this block leaves id
    // pointing at the first child not found, for example R.id.share_container when only that view
    // is absent.
    missingId: {
      id = R.id.btn_shopcar_number;
      Button btnShopcarNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnShopcarNumber == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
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
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, so swapping two ImageViews or RelativeLayouts would compile but bind the wrong
      // views.
      return new BaseActivityLandscapeWebViewBinding((LinearLayout) rootView, btnShopcarNumber,
          ivClose, ivShare, ivShopcar, llContainer, refreshLayout, rlShopcar, shareContainer,
          titleBar, tvTitle);
    }
    // getResourceName maps the failing id back to its name, so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
