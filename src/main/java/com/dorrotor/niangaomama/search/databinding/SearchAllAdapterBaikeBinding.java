/*
 * Declares the data-binding contract for the search_all_adapter_baike layout: four view references
 * captured at construction and three @Bindable variables (a SearchAllBaikeNodeVO, a divider flag
 * and a BaikeHandler). The setters are abstract, so a subclass decides how assigning a variable
 * updates the views. The getters only return the last stored value, and the static factories
 * obtain instances through DataBindingUtil.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO;
import com.dorrotor.niangaomama.search.R;
import com.dorrotor.niangaomama.search.result.component.baike.BaikeHandler;

/**
 * Data binding of layout search_all_adapter_baike (SearchAllAdapterBaikeBindingImpl fills it).
 */
public abstract class SearchAllAdapterBaikeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBaikeBg;

  @NonNull
  public final TextView tvBaikeTitle;

  @NonNull
  public final TextView tvBaikeZan;

  @NonNull
  public final ExRelativeLayout viewBaikeRoot;

  @Bindable
  protected SearchAllBaikeNodeVO mBaikeData;

  /**
   * Held as a boxed Boolean, so it stays null until setShowDivider stores a value.
   */
  @Bindable
  protected Boolean mShowDivider;

  @Bindable
  protected BaikeHandler mBaikeHandler;

  protected SearchAllAdapterBaikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBaikeBg, TextView tvBaikeTitle, TextView tvBaikeZan,
      ExRelativeLayout viewBaikeRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBaikeBg = llBaikeBg;
    this.tvBaikeTitle = tvBaikeTitle;
    this.tvBaikeZan = tvBaikeZan;
    this.viewBaikeRoot = viewBaikeRoot;
  }

  public abstract void setBaikeData(@Nullable SearchAllBaikeNodeVO baikeData);

  @Nullable
  public SearchAllBaikeNodeVO getBaikeData() {
    return mBaikeData;
  }

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }

  public abstract void setBaikeHandler(@Nullable BaikeHandler baikeHandler);

  @Nullable
  public BaikeHandler getBaikeHandler() {
    return mBaikeHandler;
  }

  @NonNull
  public static SearchAllAdapterBaikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil resolves the concrete binding for this layout id, and the result is returned
    // as this abstract type.
    return DataBindingUtil.inflate(inflater, R.layout.search_all_adapter_baike, root, attachToRoot);
  }

  public static SearchAllAdapterBaikeBinding bind(@NonNull View view) {
    // Returns the binding already attached to this layout root, or creates one if none exists.
    return DataBindingUtil.bind(view);
  }
}
