/*
 * Binds the node home screen's CoordinatorLayout tree to typed final fields. Only bind is offered,
 * so the layout must be inflated elsewhere and handed in. bind looks up nine required children by
 * id in a fixed order and passes them, with the cast root, to the constructor. The first child not
 * found stops binding with a NullPointerException naming that resource, and later children are not
 * looked up.
 */
package com.ralvavan.fushi.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.resource.ResourceBannerView;
import com.dorrotor.base_lib.widget.micro.MicroRadianBackgroundView;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FushiFragmentNodeHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout wikiTopLayout;

  @NonNull
  public final MicroRadianBackgroundView headView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ResourceBannerView bannerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewStub audioPlayerStub;

  /**
   * Stores each view as given with no checks; bind calls this only once all nine views have been
   * found.
   */
  public FushiFragmentNodeHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout wikiTopLayout, @NonNull MicroRadianBackgroundView headView,
      @NonNull ImageView backImage, @NonNull Toolbar searchToolbar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ResourceBannerView bannerView,
      @NonNull TextView titleText, @NonNull AppBarLayout appBarLayout,
      @NonNull ViewStub audioPlayerStub) {
    this.rootView = rootView;
    this.wikiTopLayout = wikiTopLayout;
    this.headView = headView;
    this.backImage = backImage;
    this.searchToolbar = searchToolbar;
    this.refreshLayout = refreshLayout;
    this.bannerView = bannerView;
    this.titleText = titleText;
    this.appBarLayout = appBarLayout;
    this.audioPlayerStub = audioPlayerStub;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the CoordinatorLayout root of this layout; the final cast throws
   * ClassCastException otherwise, but only after every child lookup has succeeded.
   */
  @NonNull
  public static FushiFragmentNodeHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Lookups run from flWikiTop to vs_audioplayer; if both headView and ivBack are absent, the
    // block exits at headView and id names it, so ivBack is never checked.
    missingId: {
      id = R.id.flWikiTop;
      RelativeLayout wikiTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (wikiTopLayout == null) {
        break missingId;
      }

      id = R.id.headView;
      MicroRadianBackgroundView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ll_search_container;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.resourceBannerView;
      ResourceBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.tv_node_page_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The stub is required like the other children, so bind must run before it is inflated:
      // inflating a ViewStub replaces it in its parent, and this id may then no longer be found.
      id = R.id.vs_audioplayer;
      ViewStub audioPlayerStub = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerStub == null) {
        break missingId;
      }

      // Every field handed over here is the exact view found above, none of them null.
      return new FushiFragmentNodeHomeBinding((CoordinatorLayout) rootView, wikiTopLayout, headView,
          backImage, searchToolbar, refreshLayout, bannerView, titleText, appBarLayout,
          audioPlayerStub);
    }
    // getResourceName gives the package-qualified name, in the form package:id/name, for the
    // message and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
