/*
 * Binds the live notice item layout, a LinearLayout with five TextViews, into final fields for
 * direct access. bind looks each TextView up by id in a fixed order and builds the binding only
 * when all five are found. Otherwise it throws a NullPointerException naming the first id that
 * matched nothing. Both inflate overloads produce the root and delegate to bind.
 */
package com.ralvavan.niangaomama.library.databinding;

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

public final class LibraryMicroLayoutLiveNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLivePusherName;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvLiveType;

  @NonNull
  public final TextView tvLiving;

  private LibraryMicroLayoutLiveNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLivePusherName, @NonNull TextView tvLiveTime,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvLiveType, @NonNull TextView tvLiving) {
    this.rootView = rootView;
    this.tvLivePusherName = tvLivePusherName;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTitle = tvLiveTitle;
    this.tvLiveType = tvLiveType;
    this.tvLiving = tvLiving;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutLiveNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutLiveNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the layout root, not the parent, is what bind reads. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.library_micro_layout_live_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutLiveNoticeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters for the error only: id is overwritten before each lookup, so whichever
      // lookup first returns null decides the reported id.
      id = R.id.tv_live_pusher_name;
      TextView tvLivePusherName = ViewBindings.findChildViewById(rootView, id);
      if (tvLivePusherName == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_type;
      TextView tvLiveType = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveType == null) {
        break missingId;
      }

      id = R.id.tv_living;
      TextView tvLiving = ViewBindings.findChildViewById(rootView, id);
      if (tvLiving == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LibraryMicroLayoutLiveNoticeItemBinding((LinearLayout) rootView, tvLivePusherName,
          tvLiveTime, tvLiveTitle, tvLiveType, tvLiving);
    }
    // For example, if the first two TextViews are found but tv_live_title is not, id equals
    // R.id.tv_live_title here and tv_live_type is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
