/*
 * Wraps the toast layout, a LinearLayout holding an ImageView and a TextView, and exposes them as
 * final fields. Both inflate methods build the tree from R.layout.base_toast_custom and hand it to
 * bind, which finds each child by id. A tree inflated elsewhere can be passed to bind directly.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class BaseToastCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  public BaseToastCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Children are looked up in field order, so if both ids are absent the message names toast_icon.
   * A root that is not a LinearLayout makes the cast throw ClassCastException.
   */
  @NonNull
  public static BaseToastCustomBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.toast_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.toast_msg;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new BaseToastCustomBinding((LinearLayout) rootView, icon, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses parent only for layout parameters and returns the new root rather
    // than parent, which is what bind needs. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.base_toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
