/*
 * Binds the recommend-follow activity layout to typed references: a RelativeLayout root, a
 * LinearLayout and a RecyclerView. Both inflate overloads pass the new tree to bind, which looks
 * up each child by id and throws with the resource name of the first one absent, so callers get
 * either a fully populated binding or an exception.
 */
package com.ralvavan.niangaomama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class AppActivityRecommendFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llOpenMainPage;

  @NonNull
  public final RecyclerView rvList;

  private AppActivityRecommendFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llOpenMainPage, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.llOpenMainPage = llOpenMainPage;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityRecommendFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityRecommendFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; attaching
    // happens by hand below, and passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.app_activity_recommend_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityRecommendFollowBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break out of the labeled block, it still
    // holds the id of the view that was not found for the error message.
    int id;
    missingId: {
      id = R.id.ll_open_main_page;
      LinearLayout llOpenMainPage = ViewBindings.findChildViewById(rootView, id);
      if (llOpenMainPage == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new AppActivityRecommendFollowBinding((RelativeLayout) rootView, llOpenMainPage,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
