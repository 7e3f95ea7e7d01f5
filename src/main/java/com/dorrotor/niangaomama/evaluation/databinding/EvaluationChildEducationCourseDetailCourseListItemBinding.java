/*
 * Binds one course-list item. inflate builds the item layout, and bind looks up six children by ID
 * and returns them with the LinearLayout root, or throws a NullPointerException that names the
 * first child not found. Only the three-argument inflate exists here, so callers always state the
 * parent and whether to attach.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationCourseDetailCourseListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCImageView imageCourse;

  @NonNull
  public final RCImageView imageStroke;

  /**
   * A FrameLayout, looked up under the iv_learned ID.
   */
  @NonNull
  public final FrameLayout ivLearned;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvTag;

  /**
   * Views are stored exactly as passed, with nothing checked here; bind is the path that ensures
   * all six are present.
   */
  public EvaluationChildEducationCourseDetailCourseListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView imageCourse, @NonNull RCImageView imageStroke,
      @NonNull FrameLayout ivLearned, @NonNull ImageView ivLock, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.imageCourse = imageCourse;
    this.imageStroke = imageStroke;
    this.ivLearned = ivLearned;
    this.ivLock = ivLock;
    this.tvCourseTitle = tvCourseTitle;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationCourseDetailCourseListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. parent only supplies layout params, and it may
    // be null only when attachToParent is false, because the next step calls addView on it.
    View root = inflater.inflate(R.layout.evaluation_child_education_course_detail_course_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationCourseDetailCourseListItemBinding bind(
      @NonNull View rootView) {
    // on the first missing child view, its resource name is reported
    int id;
    // Order decides the error: image_course is checked before image_stroke, so a layout lacking
    // both reports image_course.
    missingId: {
      id = R.id.image_course;
      RCImageView imageCourse = ViewBindings.findChildViewById(rootView, id);
      if (imageCourse == null) {
        break missingId;
      }

      id = R.id.image_stroke;
      RCImageView imageStroke = ViewBindings.findChildViewById(rootView, id);
      if (imageStroke == null) {
        break missingId;
      }

      id = R.id.iv_learned;
      FrameLayout ivLearned = ViewBindings.findChildViewById(rootView, id);
      if (ivLearned == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so the layout's root element must be a
      // LinearLayout.
      return new EvaluationChildEducationCourseDetailCourseListItemBinding((LinearLayout) rootView,
          imageCourse, imageStroke, ivLearned, ivLock, tvCourseTitle, tvTag);
    }
    // Reached only by a break; id still holds the ID from the step that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
