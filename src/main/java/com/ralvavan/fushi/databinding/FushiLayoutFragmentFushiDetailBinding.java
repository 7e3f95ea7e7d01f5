/*
 * Binds the views of the fushi_layout_fragment_fushi_detail layout to typed final fields. inflate
 * inflates the layout without attaching it, optionally adds the root to the parent, then passes
 * the root to bind. bind looks up ten child views by id in a fixed order. It builds the binding
 * only when every lookup succeeds and otherwise throws, naming the first id it could not find.
 * getRoot returns the CoordinatorLayout root, which bind obtains by casting the view it was given.
 */
package com.ralvavan.fushi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorrotor.base_lib.common.dalverix.widget.TagLayout;
import com.ralvavan.fushi.detail.widiget.FuShiToolBar;
import com.ralvavan.fushi.detail.widiget.video.FuShiVideoView;
import com.ralvavan.fushi.widget.FuShiDetailShopCartView;
import com.ralvavan.niangaomama.R;

public final class FushiLayoutFragmentFushiDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final FuShiToolBar fushiToolBar;

  @NonNull
  public final FuShiDetailShopCartView shopCartView;

  @NonNull
  public final Toolbar toolBarFushiDetail;

  @NonNull
  public final LinearLayout topTitleLayout;

  @NonNull
  public final TextView recipeNameText;

  @NonNull
  public final FuShiVideoView videoView;

  @NonNull
  public final TagLayout tagLayout;

  /**
   * Stores the views as given, without checking them; bind is the path that rejects a null lookup
   * before reaching this constructor.
   */
  public FushiLayoutFragmentFushiDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView recyclerContent, @NonNull FuShiToolBar fushiToolBar,
      @NonNull FuShiDetailShopCartView shopCartView, @NonNull Toolbar toolBarFushiDetail,
      @NonNull LinearLayout topTitleLayout, @NonNull TextView recipeNameText,
      @NonNull FuShiVideoView videoView, @NonNull TagLayout tagLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerContent = recyclerContent;
    this.fushiToolBar = fushiToolBar;
    this.shopCartView = shopCartView;
    this.toolBarFushiDetail = toolBarFushiDetail;
    this.topTitleLayout = topTitleLayout;
    this.recipeNameText = recipeNameText;
    this.videoView = videoView;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FushiLayoutFragmentFushiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching by hand afterwards keeps the returned root the same
    // either way.
    View root = inflater.inflate(R.layout.fushi_layout_fragment_fushi_detail, parent, false);
    // parent is marked @Nullable, but when attachToParent is true it must be non-null, since
    // addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FushiLayoutFragmentFushiDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error report while id still
    // holds the failing id; only a complete set of lookups reaches the return inside.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported:
      // if both collapse and videoView are absent, the message names collapse.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapse;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Field names do not match layout ids here, for example recyclerContent comes from content
      // and shopCartView from ivShopcar, so renaming an id means editing these lookup lines.
      id = R.id.content;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.fushiToolBar;
      FuShiToolBar fushiToolBar = ViewBindings.findChildViewById(rootView, id);
      if (fushiToolBar == null) {
        break missingId;
      }

      id = R.id.ivShopcar;
      FuShiDetailShopCartView shopCartView = ViewBindings.findChildViewById(rootView, id);
      if (shopCartView == null) {
        break missingId;
      }

      id = R.id.toolBar_fushi_detail;
      Toolbar toolBarFushiDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolBarFushiDetail == null) {
        break missingId;
      }

      id = R.id.top_title_lay;
      LinearLayout topTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_recipe_name;
      TextView recipeNameText = ViewBindings.findChildViewById(rootView, id);
      if (recipeNameText == null) {
        break missingId;
      }

      id = R.id.videoView;
      FuShiVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_tag_layout;
      TagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a CoordinatorLayout throws
      // ClassCastException here, after all ten lookups have succeeded.
      return new FushiLayoutFragmentFushiDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, recyclerContent, fushiToolBar, shopCartView, toolBarFushiDetail,
          topTitleLayout, recipeNameText, videoView, tagLayout);
    }
    // Reached only through a break; getResourceName turns the recorded int id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and inflate need no throws clause
    // but get a runtime failure when the layout lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
