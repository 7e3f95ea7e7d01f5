/*
 * Declares the data-binding contract for the search_all_adapter_course layout. It holds six view
 * references (cover image, two titles, bottom line, root and price view) and three @Bindable
 * variables: a divider flag, a SearchAllCourseVO and a CourseHandler. Each abstract setter is left
 * to a subclass to push the value into the views, while each getter returns the stored field.
 * inflate and bind obtain instances through DataBindingUtil.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.dorrotor.niangaomama.search.R;
import com.dorrotor.niangaomama.search.result.component.course.CourseHandler;
import com.dorrotor.niangaomama.search.widget.SearchCoursePriceView;

/**
 * Data binding of layout search_all_adapter_course (SearchAllAdapterCourseBindingImpl fills it).
 */
public abstract class SearchAllAdapterCourseBinding extends ViewDataBinding {
  @NonNull
  public final RCImageView ivCourseCover;

  @NonNull
  public final TextView tvCourseSubTitle;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final ExFrameLayout viewCourseRoot;

  @NonNull
  public final SearchCoursePriceView viewPriceRoot;

  /**
   * Boxed Boolean: it stays null until setShowDivider stores a value, so readers must handle null
   * as well as true and false.
   */
  @Bindable
  protected Boolean mShowDivider;

  @Bindable
  protected SearchAllCourseVO mCourseData;

  @Bindable
  protected CourseHandler mCourseHandler;

  /**
   * The views are stored in final fields and never reassigned, so each binding instance stays tied
   * to one inflated layout.
   */
  protected SearchAllAdapterCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCImageView ivCourseCover, TextView tvCourseSubTitle, TextView tvCourseTitle,
      View viewBottomLine, ExFrameLayout viewCourseRoot, SearchCoursePriceView viewPriceRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseCover = ivCourseCover;
    this.tvCourseSubTitle = tvCourseSubTitle;
    this.tvCourseTitle = tvCourseTitle;
    this.viewBottomLine = viewBottomLine;
    this.viewCourseRoot = viewCourseRoot;
    this.viewPriceRoot = viewPriceRoot;
  }

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }

  public abstract void setCourseData(@Nullable SearchAllCourseVO courseData);

  @Nullable
  public SearchAllCourseVO getCourseData() {
    return mCourseData;
  }

  public abstract void setCourseHandler(@Nullable CourseHandler courseHandler);

  @Nullable
  public CourseHandler getCourseHandler() {
    return mCourseHandler;
  }

  @NonNull
  public static SearchAllAdapterCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil resolves the concrete binding for R.layout.search_all_adapter_course, so
    // this abstract type is never constructed directly here.
    return DataBindingUtil.inflate(inflater, R.layout.search_all_adapter_course, root, attachToRoot);
  }

  public static SearchAllAdapterCourseBinding bind(@NonNull View view) {
    // Reuses a binding already attached to this layout root, or creates one if none exists.
    return DataBindingUtil.bind(view);
  }
}
