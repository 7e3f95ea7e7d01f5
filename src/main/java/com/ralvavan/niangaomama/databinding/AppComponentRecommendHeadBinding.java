/*
 * Binds the recommend-head layout, which exposes no child views: the binding only wraps its
 * LinearLayout root. inflate inflates and optionally attaches the tree, then bind checks that the
 * root is non-null and casts it.
 */
package com.ralvavan.niangaomama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.R;

public final class AppComponentRecommendHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AppComponentRecommendHeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppComponentRecommendHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppComponentRecommendHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.app_component_recommend_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppComponentRecommendHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new AppComponentRecommendHeadBinding((LinearLayout) rootView);
  }
}
