/*
 * Binds the views of the encyclopedic index layout. inflate builds the tree from the layout
 * resource and may attach it to a parent. bind then finds seven required children by id and stores
 * them, with the RelativeLayout root, in a binding whose fields are final. Lookups run in a fixed
 * order and stop at the first missing view, which is reported by its resource name in a
 * NullPointerException.
 */
package com.ralvavan.fushi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.resource.ResourceBannerView;
import com.dorrotor.base_lib.widget.guide.AddBabyGuideView;
import com.ralvavan.fushi.home.baike.widget.BaiKeSuspensionBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FushiHomeFragmentEncyclopedicIndexBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts whatever view it receives to RelativeLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BaiKeSuspensionBar encyclopedicSuspensionBar;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llWebviewContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayoutParentChannelEncyclopedic;

  @NonNull
  public final ResourceBannerView resourceBannerView;

  @NonNull
  public final AddBabyGuideView viewAddBabyGuide;

  /**
   * Declared as plain View, so callers get only View methods here and must cast for anything more
   * specific.
   */
  @NonNull
  public final View viewShadow;

  /**
   * Assigns each view once; going through bind ensures all of them belong to one tree and none is
   * null.
   */
  public FushiHomeFragmentEncyclopedicIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull BaiKeSuspensionBar encyclopedicSuspensionBar, @NonNull ImageView ivTips,
      @NonNull LinearLayout llWebviewContainer,
      @NonNull SmartRefreshLayout refreshLayoutParentChannelEncyclopedic,
      @NonNull ResourceBannerView resourceBannerView, @NonNull AddBabyGuideView viewAddBabyGuide,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.encyclopedicSuspensionBar = encyclopedicSuspensionBar;
    this.ivTips = ivTips;
    this.llWebviewContainer = llWebviewContainer;
    this.refreshLayoutParentChannelEncyclopedic = refreshLayoutParentChannelEncyclopedic;
    this.resourceBannerView = resourceBannerView;
    this.viewAddBabyGuide = viewAddBabyGuide;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fushi_home_fragment_encyclopedic_index with attach set to false so the parent only
   * supplies layout params. When attachToParent is true, it adds the root itself, so the view is
   * attached at most once before binding.
   */
  @NonNull
  public static FushiHomeFragmentEncyclopedicIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fushi_home_fragment_encyclopedic_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order encyclopedic_suspension_bar, iv_tips, ll_webview_container, the
   * refresh layout, resourceBannerView, view_add_baby_guide, view_shadow; later views are not
   * searched once one is missing.
   */
  @NonNull
  public static FushiHomeFragmentEncyclopedicIndexBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing one.
    int id;
    // Any null lookup breaks out of this block past the return, with id still set to that lookup.
    // For example, a layout lacking iv_tips leaves id at R.id.iv_tips, and the thrown message
    // names it.
    missingId: {
      id = R.id.encyclopedic_suspension_bar;
      BaiKeSuspensionBar encyclopedicSuspensionBar = ViewBindings.findChildViewById(rootView, id);
      if (encyclopedicSuspensionBar == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_webview_container;
      LinearLayout llWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWebviewContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout_parent_channel_encyclopedic;
      SmartRefreshLayout refreshLayoutParentChannelEncyclopedic = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutParentChannelEncyclopedic == null) {
        break missingId;
      }

      id = R.id.resourceBannerView;
      ResourceBannerView resourceBannerView = ViewBindings.findChildViewById(rootView, id);
      if (resourceBannerView == null) {
        break missingId;
      }

      id = R.id.view_add_baby_guide;
      AddBabyGuideView viewAddBabyGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewAddBabyGuide == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root itself is the view passed in, cast
      // rather than searched for.
      return new FushiHomeFragmentEncyclopedicIndexBinding((RelativeLayout) rootView,
          encyclopedicSuspensionBar, ivTips, llWebviewContainer, refreshLayoutParentChannelEncyclopedic,
          resourceBannerView, viewAddBabyGuide, viewShadow);
    }
    // getResourceName gives the full package:type/entry form of the id, so the error names the
    // view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
