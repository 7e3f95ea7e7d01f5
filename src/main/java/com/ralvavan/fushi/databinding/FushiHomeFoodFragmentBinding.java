/*
 * Binds the views of the food home fragment layout. inflate builds the view tree from the layout
 * resource, may add it to a parent, then passes it to bind. bind looks up seven required child
 * views by id and stores them, with the FrameLayout root, in one holder. Every field is final and
 * set once in the constructor, so a binding always refers to the same views. If any child id is
 * absent, bind throws rather than returning a partial binding.
 */
package com.ralvavan.fushi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.resource.ResourceBannerView;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.ralvavan.fushi.home.food.widget.FoodShopCartView;
import com.ralvavan.fushi.home.food.widget.FoodSuspensionBar;
import com.ralvavan.fushi.widget.FuShiBabyInfoSideLogo;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FushiHomeFoodFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to FrameLayout, so binding a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AudioListPlayerView audioPlayer;

  @NonNull
  public final FoodShopCartView bottomShopcart;

  @NonNull
  public final FoodSuspensionBar complementarySuspensionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayoutParentChannelComplementary;

  @NonNull
  public final FuShiBabyInfoSideLogo sideLogo;

  @NonNull
  public final ResourceBannerView widgetResourceBannerView;

  /**
   * Only stores views that were already found; going through bind ensures each argument came from
   * the same tree and none is null.
   */
  public FushiHomeFoodFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AudioListPlayerView audioPlayer, @NonNull FoodShopCartView bottomShopcart,
      @NonNull FoodSuspensionBar complementarySuspensionBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayoutParentChannelComplementary,
      @NonNull FuShiBabyInfoSideLogo sideLogo,
      @NonNull ResourceBannerView widgetResourceBannerView) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.bottomShopcart = bottomShopcart;
    this.complementarySuspensionBar = complementarySuspensionBar;
    this.recyclerView = recyclerView;
    this.refreshLayoutParentChannelComplementary = refreshLayoutParentChannelComplementary;
    this.sideLogo = sideLogo;
    this.widgetResourceBannerView = widgetResourceBannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes the parent to the inflater with attach set to false, so the root gets layout params
   * that suit that parent but is not added yet. When attachToParent is true the root is then added
   * by hand, so it is attached at most once.
   */
  @NonNull
  public static FushiHomeFoodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fushi_home_food_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order, from audio_player through
   * widget_resource_banner_view, and stops at the first one not found, so only that first missing
   * id is reported.
   */
  @NonNull
  public static FushiHomeFoodFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing one.
    int id;
    // A break out of this labelled block skips the return, so control reaches the throw only after
    // a lookup came back null. For example, if audio_player is found but bottom_shopcart is not,
    // id equals R.id.bottom_shopcart and the message names bottom_shopcart.
    missingId: {
      id = R.id.audio_player;
      AudioListPlayerView audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.bottom_shopcart;
      FoodShopCartView bottomShopcart = ViewBindings.findChildViewById(rootView, id);
      if (bottomShopcart == null) {
        break missingId;
      }

      id = R.id.complementary_suspension_bar;
      FoodSuspensionBar complementarySuspensionBar = ViewBindings.findChildViewById(rootView, id);
      if (complementarySuspensionBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout_parent_channel_complementary;
      SmartRefreshLayout refreshLayoutParentChannelComplementary = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutParentChannelComplementary == null) {
        break missingId;
      }

      id = R.id.side_logo;
      FuShiBabyInfoSideLogo sideLogo = ViewBindings.findChildViewById(rootView, id);
      if (sideLogo == null) {
        break missingId;
      }

      id = R.id.widget_resource_banner_view;
      ResourceBannerView widgetResourceBannerView = ViewBindings.findChildViewById(rootView, id);
      if (widgetResourceBannerView == null) {
        break missingId;
      }

      // The root is not looked up by id; it is the view passed in, cast to FrameLayout.
      return new FushiHomeFoodFragmentBinding((FrameLayout) rootView, audioPlayer, bottomShopcart,
          complementarySuspensionBar, recyclerView, refreshLayoutParentChannelComplementary,
          sideLogo, widgetResourceBannerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is more
    // readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
