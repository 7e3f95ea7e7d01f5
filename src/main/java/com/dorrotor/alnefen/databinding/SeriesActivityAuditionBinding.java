/*
 * Binds the views of the series_activity_audition layout into one object of typed, final
 * references, so callers do not repeat id lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind can also be called on a root that was inflated elsewhere. It
 * resolves seventeen child views by id in a fixed order, then hands them all to the constructor.
 * If any child is missing, bind throws before any binding exists, so an instance returned by bind
 * has every field set.
 */
package com.dorrotor.alnefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.placeholder.PlaceholderView66;
import com.dorrotor.alnefen.audition.widget.AuditionIndicator;
import com.dorrotor.alnefen.audition.widget.AuditionViewPager;
import com.dorrotor.alnefen.audition.widget.videopage.AuditionVideoPagesView;
import com.ralvavan.niangaomama.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, and each view
 * reference is final and set once in the constructor.
 */
public final class SeriesActivityAuditionBinding implements ViewBinding {
  /**
   * The inflated layout root, cast to CoordinatorLayout in bind and returned by getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Resolved from R.id.fl_bottom_container, so the field name drops the prefix of its id.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Resolved from R.id.fl_float_container, like bottomContainer.
   */
  @NonNull
  public final FrameLayout floatContainer;

  @NonNull
  public final AuditionIndicator indicator;

  @NonNull
  public final View indicatorShadow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivShareNormal;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final PlaceholderView66 placeHolderView;

  @NonNull
  public final RelativeLayout shareContainer;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvBottomLeft;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvSubscribers;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AuditionVideoPagesView viewVideosCarousel;

  @NonNull
  public final AuditionViewPager vp;

  /**
   * Stores the given views without checking them. Only bind guarantees they are non-null and come
   * from the same layout, so a direct caller carries that duty itself.
   */
  public SeriesActivityAuditionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull FrameLayout floatContainer,
      @NonNull AuditionIndicator indicator, @NonNull View indicatorShadow,
      @NonNull ImageView ivClose, @NonNull ImageView ivFloat, @NonNull ImageView ivShareNormal,
      @NonNull LinearLayout llBuy, @NonNull PlaceholderView66 placeHolderView,
      @NonNull RelativeLayout shareContainer, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvBottomLeft, @NonNull TextView tvBuy, @NonNull TextView tvSubscribers,
      @NonNull TextView tvTitle, @NonNull AuditionVideoPagesView viewVideosCarousel,
      @NonNull AuditionViewPager vp) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.floatContainer = floatContainer;
    this.indicator = indicator;
    this.indicatorShadow = indicatorShadow;
    this.ivClose = ivClose;
    this.ivFloat = ivFloat;
    this.ivShareNormal = ivShareNormal;
    this.llBuy = llBuy;
    this.placeHolderView = placeHolderView;
    this.shareContainer = shareContainer;
    this.titleBar = titleBar;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBuy = tvBuy;
    this.tvSubscribers = tvSubscribers;
    this.tvTitle = tvTitle;
    this.viewVideosCarousel = viewVideosCarousel;
    this.vp = vp;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get coordinator
   * features without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against and
   * the root stays unattached until the caller adds it.
   */
  @NonNull
  public static SeriesActivityAuditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build matching layout params, and attaching is
   * done by hand afterwards. Inflating with attach set to true would return the parent instead of
   * the new root, and bind would then receive the wrong view. Passing attachToParent true with a
   * null parent fails at parent.addView.
   */
  @NonNull
  public static SeriesActivityAuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.series_activity_audition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching, so when a view is missing the failure path
   * knows which one. The first missing view stops the walk, so only that one is reported. For
   * example, if iv_close and tv_buy are both absent, the message names iv_close alone.
   */
  @NonNull
  public static SeriesActivityAuditionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.fl_bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.fl_float_container;
      FrameLayout floatContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      AuditionIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_shadow;
      View indicatorShadow = ViewBindings.findChildViewById(rootView, id);
      if (indicatorShadow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_float;
      ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.iv_share_normal;
      ImageView ivShareNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivShareNormal == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      PlaceholderView66 placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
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

      id = R.id.tv_bottom_left;
      TextView tvBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeft == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_subscribers;
      TextView tvSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribers == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_videos_carousel;
      AuditionVideoPagesView viewVideosCarousel = ViewBindings.findChildViewById(rootView, id);
      if (viewVideosCarousel == null) {
        break missingId;
      }

      id = R.id.vp;
      AuditionViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // If the layout root is not a CoordinatorLayout, this cast throws ClassCastException instead
      // of the missing-view error.
      return new SeriesActivityAuditionBinding((CoordinatorLayout) rootView, bottomContainer,
          floatContainer, indicator, indicatorShadow, ivClose, ivFloat, ivShareNormal, llBuy,
          placeHolderView, shareContainer, titleBar, tvBottomLeft, tvBuy, tvSubscribers, tvTitle,
          viewVideosCarousel, vp);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
