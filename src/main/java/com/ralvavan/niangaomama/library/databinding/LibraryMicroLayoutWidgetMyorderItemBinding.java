/*
 * Binds the library_micro_layout_widget_myorder_item layout: an ExRelativeLayout root with a
 * number text, an icon and a label. inflate builds the views and passes the root to bind. bind
 * looks up btn_number, iv_icon and tv_text in that order, then casts the root and constructs the
 * holder. The first child that cannot be found ends binding with a NullPointerException naming its
 * id.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutWidgetMyorderItemBinding implements ViewBinding {
  @NonNull
  public final ExRelativeLayout rootView;

  @NonNull
  public final DinBoldTextView btnNumber;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public LibraryMicroLayoutWidgetMyorderItemBinding(@NonNull ExRelativeLayout rootView,
      @NonNull DinBoldTextView btnNumber, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnNumber = btnNumber;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutWidgetMyorderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root rather than parent, so bind
    // receives the ExRelativeLayout. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.library_micro_layout_widget_myorder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutWidgetMyorderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.btn_number;
      DinBoldTextView btnNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new LibraryMicroLayoutWidgetMyorderItemBinding((ExRelativeLayout) rootView, btnNumber,
          icon, text);
    }
    // id is whichever lookup failed first. For example, if btn_number is found but iv_icon is
    // absent, the message ends in id/iv_icon and tv_text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
