/*
 * Gives typed access to a tabbed switcher layout: an indicator, a tab container and a ViewPager.
 * inflate builds it and hands it to bind. bind resolves the three children by id in order,
 * returning a binding only when all are present and otherwise throwing with the name of the first
 * missing id. Linking the indicator to the pager is not done here.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class EvaluationCourseCombinationTypeSwitcherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ViewPager viewPager;

  public EvaluationCourseCombinationTypeSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull LinearLayout tabContainer,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabContainer = tabContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationCourseCombinationTypeSwitcherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the LinearLayout root is returned; when
    // attachToParent is true, parent must be non-null as it is added to by hand.
    View root = inflater.inflate(R.layout.evaluation_course_combination_type_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationCourseCombinationTypeSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the view that was not found: if indicator and tab_container exist but
    // viewPager is absent, the message names viewPager.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so only a root of that type can be bound.
      return new EvaluationCourseCombinationTypeSwitcherBinding((LinearLayout) rootView, indicator,
          tabContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
