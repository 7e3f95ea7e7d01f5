/*
 * Binds the loading layout, a CardView root holding a ProgressBar and a title TextView, each kept
 * in a final field. The inflate overloads build the tree from R.layout.base_widget_loading and
 * hand it to bind, which finds both children by id and wraps them. Callers can then reach both
 * views without further lookups.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class BaseWidgetLoadingBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  public BaseWidgetLoadingBinding(@NonNull CardView rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Checks loading_animato before loading_title, so a layout missing both reports loading_animato.
   * The root must be a CardView or the cast throws ClassCastException.
   */
  @NonNull
  public static BaseWidgetLoadingBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.loading_animato;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BaseWidgetLoadingBinding((CardView) rootView, progressBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseWidgetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWidgetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value while parent supplies layout
    // parameters. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.base_widget_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
