/*
 * Gives typed access to a thumbnail layout made of an image, a play button container, a top
 * container and two time labels. inflate creates the layout and delegates to bind. bind resolves
 * the five children by id in the order of the fields and stops at the first absent one, throwing
 * with its resource name. A returned binding therefore always holds all five views, each non-null.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationVideoThumbnailViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RCImageView ivThumbnail;

  @NonNull
  public final FrameLayout playBtnLay;

  @NonNull
  public final FrameLayout top;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  public EvaluationChildEducationVideoThumbnailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView ivThumbnail, @NonNull FrameLayout playBtnLay, @NonNull FrameLayout top,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.playBtnLay = playBtnLay;
    this.top = top;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationVideoThumbnailViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the layout's root, not parent, is returned; parent
    // is only used for layout params here and is added to by hand below, so it must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.evaluation_child_education_video_thumbnail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationVideoThumbnailViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out reports exactly the view that
    // failed; with iv_thumbnail and play_btn_lay present but top absent, the exception names top
    // and the two time labels are skipped.
    missingId: {
      id = R.id.iv_thumbnail;
      RCImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.play_btn_lay;
      FrameLayout playBtnLay = ViewBindings.findChildViewById(rootView, id);
      if (playBtnLay == null) {
        break missingId;
      }

      id = R.id.top;
      FrameLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts a view of that type.
      return new EvaluationChildEducationVideoThumbnailViewBinding((ConstraintLayout) rootView,
          ivThumbnail, playBtnLay, top, tvCurrentTime, tvTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
