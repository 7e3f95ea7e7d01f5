/*
 * Holds typed references to the views of a video item layout: a ConstraintLayout root with tag and
 * title text views, a RatioCornerImageView cover and a type icon. inflate creates the views from
 * the layout resource, optionally adds them to the parent, and passes the root to bind. bind
 * resolves each child by ID in a fixed order and fails on the first one that is missing.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

public final class EvaluationCourseEssenceTypeVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RatioCornerImageView coverImage;

  @NonNull
  public final ImageView typeIcon;

  public EvaluationCourseEssenceTypeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tagText, @NonNull TextView titleText,
      @NonNull RatioCornerImageView coverImage, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.tagText = tagText;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationCourseEssenceTypeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by addView only when attachToParent is true, so in
    // both cases the parent contributes only layout params.
    View root = inflater.inflate(R.layout.evaluation_course_essence_type_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationCourseEssenceTypeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tv_tag, tv_title, video_cover, video_type. The first one that
    // returns null breaks out with id set to that ID, so only the first missing ID is reported.
    missingId: {
      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.video_cover;
      RatioCornerImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.video_type;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new EvaluationCourseEssenceTypeVideoBinding((ConstraintLayout) rootView, tagText,
          titleText, coverImage, typeIcon);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
