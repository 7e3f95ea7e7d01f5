/*
 * Wraps the view tree of the evaluation_child_education_home layout, rooted at a RelativeLayout,
 * so callers reach its children through typed final fields instead of repeated id lookups. The two
 * inflate methods build the tree from the layout resource and pass its root to bind, and bind can
 * also take a tree inflated elsewhere. bind resolves every child by id and calls the constructor
 * only when all of them exist, so each field is set once and points into the same tree.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.widget.corner.RCRelativeLayout;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyViewPager;
import com.dorrotor.evaluation.v2.learn.main.widget.EducationChildBottomView;
import com.dorrotor.evaluation.v2.learn.main.widget.EducationPlaceHolderView;
import com.dorrotor.evaluation.v2.learn.main.widget.EducationToolbar;
import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class EvaluationChildEducationHomeBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; when built by bind it is the same object as
   * rootContainer.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EducationChildBottomView bottomBeforeSaleView;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and rootLayout hold one
   * object.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final EducationPlaceHolderView placeHolderView;

  @NonNull
  public final ImageView converImage;

  @NonNull
  public final ImageView switchAgeImage;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final LinearLayout switchAgeLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RCRelativeLayout rcLayout;

  @NonNull
  public final EducationToolbar toolbar;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LazyViewPager viewPager;

  /**
   * Stores each view as given and checks nothing, so the non-null guarantee of the fields rests on
   * the checks in bind.
   */
  public EvaluationChildEducationHomeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull EducationChildBottomView bottomBeforeSaleView,
      @NonNull CoordinatorLayout container, @NonNull RelativeLayout rootContainer,
      @NonNull EducationPlaceHolderView placeHolderView, @NonNull ImageView converImage,
      @NonNull ImageView switchAgeImage, @NonNull ImageView tipImage,
      @NonNull LinearLayout switchAgeLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull RCRelativeLayout rcLayout, @NonNull EducationToolbar toolbar,
      @NonNull TextView ageText, @NonNull TextView descriptionText, @NonNull TextView monthText,
      @NonNull TextView titleText, @NonNull LazyViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.bottomBeforeSaleView = bottomBeforeSaleView;
    this.container = container;
    this.rootContainer = rootContainer;
    this.placeHolderView = placeHolderView;
    this.converImage = converImage;
    this.switchAgeImage = switchAgeImage;
    this.tipImage = tipImage;
    this.switchAgeLayout = switchAgeLayout;
    this.magicIndicator = magicIndicator;
    this.rcLayout = rcLayout;
    this.toolbar = toolbar;
    this.ageText = ageText;
    this.descriptionText = descriptionText;
    this.monthText = monthText;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * With a null parent the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static EvaluationChildEducationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so the root's layout params come from it, and attaching is
   * done by hand afterwards; when attachToParent is true, parent must be non-null because addView
   * is called on it directly.
   */
  @NonNull
  public static EvaluationChildEducationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluation_child_education_home, parent, false);
    // Adding after inflating, rather than through inflate's own flag, keeps the return value of
    // inflate the layout's root and not the parent, which bind then casts to RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out to the throw below, and a full pass returns from inside, so the
    // code after the block runs only on failure.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed; e.g. if
      // img_tip is absent, lookups stop there and later ids such as lin_switch_age are never
      // checked.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_before_sale;
      EducationChildBottomView bottomBeforeSaleView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBeforeSaleView == null) {
        break missingId;
      }

      id = R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup or null check here; a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.educatopn_placeHolderView;
      EducationPlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.img_conver;
      ImageView converImage = ViewBindings.findChildViewById(rootView, id);
      if (converImage == null) {
        break missingId;
      }

      id = R.id.img_switch_age;
      ImageView switchAgeImage = ViewBindings.findChildViewById(rootView, id);
      if (switchAgeImage == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.lin_switch_age;
      LinearLayout switchAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchAgeLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rclayout;
      RCRelativeLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EducationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_page;
      LazyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; rootView is cast again, so both root
      // fields get the same object.
      return new EvaluationChildEducationHomeBinding((RelativeLayout) rootView, appBarLayout,
          bottomBeforeSaleView, container, rootContainer, placeHolderView, converImage,
          switchAgeImage, tipImage, switchAgeLayout, magicIndicator, rcLayout, toolbar, ageText,
          descriptionText, monthText, titleText, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, e.g. one ending in
    // id/tv_month, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type honest, and callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
