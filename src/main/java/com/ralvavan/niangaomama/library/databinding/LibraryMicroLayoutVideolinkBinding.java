/*
 * Binds the video-link cell: an ExLinearLayout root holding an RCImageView cover and a title
 * TextView. inflate inflates the layout and hands its root to bind. bind finds the two children by
 * id and throws NullPointerException naming the first id it cannot find.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

/** 视频链接单元 binding */
public final class LibraryMicroLayoutVideolinkBinding implements ViewBinding {
  @NonNull private final ExLinearLayout rootView;

  @NonNull public final RCImageView ivCover;

  /**
   * This refers to the same view as rootView, because bind stores the root itself here rather than
   * a child.
   */
  @NonNull public final ExLinearLayout llDialogAudioListExpandColumn;

  @NonNull public final TextView tvTitle;

  private LibraryMicroLayoutVideolinkBinding(
      @NonNull ExLinearLayout rootView,
      @NonNull RCImageView ivCover,
      @NonNull ExLinearLayout llDialogAudioListExpandColumn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llDialogAudioListExpandColumn = llDialogAudioListExpandColumn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutVideolinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutVideolinkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the view is added to it after
    // inflating without attaching.
    View root = inflater.inflate(R.layout.library_micro_layout_videolink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutVideolinkBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the current lookup, so a break reports whichever of iv_cover or tv_title
    // was missing first.
    missingId:
    {
      id = R.id.iv_cover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // No lookup happens here, because the root doubles as this field. A root that is not an
      // ExLinearLayout throws ClassCastException here instead of the missing-id error.
      ExLinearLayout llDialogAudioListExpandColumn = (ExLinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LibraryMicroLayoutVideolinkBinding(
          (ExLinearLayout) rootView, ivCover, llDialogAudioListExpandColumn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
