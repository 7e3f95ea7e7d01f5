/*
 * Binds the portrait dialog layout to its close icon and its choose label. inflate builds the
 * layout and passes its root to bind. bind checks that both children exist before it constructs
 * the holder, and throws with the missing id otherwise.
 */
package com.dorrotor.alnefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class SeriesDialogPortraitBabyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvChoose;

  public SeriesDialogPortraitBabyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvChoose) {
    // Stores the views as given. bind supplies them only after both lookups return non-null.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvChoose = tvChoose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesDialogPortraitBabyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the inflated root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesDialogPortraitBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind to search. A true attachToParent with
    // a null parent would fail at addView.
    View root = inflater.inflate(R.layout.series_dialog_portrait_baby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesDialogPortraitBabyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iv_close exists but tv_choose does not, id is left at R.id.tv_choose, and the
    // thrown message names that resource.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout.
      return new SeriesDialogPortraitBabyBinding((FrameLayout) rootView, ivClose, tvChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
