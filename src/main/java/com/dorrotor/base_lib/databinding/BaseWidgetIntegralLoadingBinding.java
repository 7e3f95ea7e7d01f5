/*
 * Binds the points loading layout: a CardView root containing a LinearLayout and three TextViews,
 * each kept in a final field. Either inflate overload builds the tree from
 * R.layout.base_widget_integral_loading and calls bind. bind resolves the four children by id in
 * declaration order and constructs the binding only after all are found, so a partially matching
 * tree yields no instance.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class BaseWidgetIntegralLoadingBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout pointsLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView pointsText;

  public BaseWidgetIntegralLoadingBinding(@NonNull CardView rootView,
      @NonNull LinearLayout pointsLayout, @NonNull TextView descText, @NonNull TextView headText,
      @NonNull TextView pointsText) {
    this.rootView = rootView;
    this.pointsLayout = pointsLayout;
    this.descText = descText;
    this.headText = headText;
    this.pointsText = pointsText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run pointsLayout, descText, headText, then pointsText, and the search stops at the
   * first gap. For example, if both the head and points TextViews are absent, the exception names
   * tv_integral_loading_head. The root cast requires a CardView.
   */
  @NonNull
  public static BaseWidgetIntegralLoadingBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ll_integral_loading_points;
      LinearLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.tv_integral_loading_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_integral_loading_head;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.tv_integral_loading_points;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      return new BaseWidgetIntegralLoadingBinding((CardView) rootView, pointsLayout, descText,
          headText, pointsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseWidgetIntegralLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWidgetIntegralLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself for bind. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.base_widget_integral_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
