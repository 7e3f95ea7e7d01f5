/*
 * Gives typed access to an item layout whose LinearLayout root also serves as wrapperLayout.
 * inflate builds the layout and passes its root to bind. bind casts the root first and then looks
 * up four children by ID in a fixed order. It returns a binding only when all are found and
 * otherwise throws with the name of the first missing ID.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationItemWeekLockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from one cast of the root view.
   */
  @NonNull
  public final LinearLayout wrapperLayout;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView tvCourseSubtitle;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvCourseType;

  public EvaluationChildEducationItemWeekLockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wrapperLayout, @NonNull RelativeLayout topContainer,
      @NonNull TextView tvCourseSubtitle, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvCourseType) {
    this.rootView = rootView;
    this.wrapperLayout = wrapperLayout;
    this.topContainer = topContainer;
    this.tvCourseSubtitle = tvCourseSubtitle;
    this.tvCourseTitle = tvCourseTitle;
    this.tvCourseType = tvCourseType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationItemWeekLockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item root for bind; addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluation_child_education_item_week_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationItemWeekLockBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error can name the missing view.
    int id;
    missingId: {
      // The root is cast, not searched for, since findChildViewById looks only among the root's
      // children. A root that is not a LinearLayout throws ClassCastException here before any ID
      // is checked. Because no break comes before the first assignment to id, id is always set
      // when the throw below runs.
      LinearLayout wrapperLayout = (LinearLayout) rootView;

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_course_subtitle;
      TextView tvCourseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_course_type;
      TextView tvCourseType = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseType == null) {
        break missingId;
      }

      return new EvaluationChildEducationItemWeekLockBinding((LinearLayout) rootView, wrapperLayout,
          topContainer, tvCourseSubtitle, tvCourseTitle, tvCourseType);
    }
    // For example, if top_container and tv_course_subtitle are found but tv_course_title is not,
    // id holds R.id.tv_course_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
