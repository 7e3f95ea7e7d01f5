/*
 * Binds the base_widget_popupwindow layout's three sort TextViews to typed final fields. Either
 * inflate overload creates the layout and hands the new root to bind. bind looks up each child by
 * id and fails fast if any is absent, and it can also wrap a view inflated elsewhere.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

/**
 * 排序的Popwindow
 */
public final class BaseWidgetPopupwindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sortDefault;

  @NonNull
  public final TextView sortHot;

  @NonNull
  public final TextView sortNew;

  public BaseWidgetPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sortDefault, @NonNull TextView sortHot, @NonNull TextView sortNew) {
    this.rootView = rootView;
    this.sortDefault = sortDefault;
    this.sortHot = sortHot;
    this.sortNew = sortNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWidgetPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWidgetPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than parent,
    // which is the view bind needs; parent only supplies layout params, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_widget_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWidgetPopupwindowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_pop_sort_default;
      TextView sortDefault = ViewBindings.findChildViewById(rootView, id);
      if (sortDefault == null) {
        break missingId;
      }

      id = R.id.tv_pop_sort_hot;
      TextView sortHot = ViewBindings.findChildViewById(rootView, id);
      if (sortHot == null) {
        break missingId;
      }

      id = R.id.tv_pop_sort_new;
      TextView sortNew = ViewBindings.findChildViewById(rootView, id);
      if (sortNew == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException even
      // though all three children were found.
      return new BaseWidgetPopupwindowBinding((LinearLayout) rootView, sortDefault, sortHot,
          sortNew);
    }
    // id still holds the failed lookup, e.g. R.id.tv_pop_sort_hot when only that child is absent,
    // and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
