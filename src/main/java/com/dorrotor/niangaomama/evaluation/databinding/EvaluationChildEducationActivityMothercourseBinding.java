/*
 * Binds the views of the mother-course layout. inflate builds the layout and hands its root to
 * bind, which looks up each required child by ID and wraps those children with the root in one
 * binding. A missing child makes bind throw rather than return a partial binding.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationActivityMothercourseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout backContainer;

  @NonNull
  public final RecyclerView motherRv;

  public EvaluationChildEducationActivityMothercourseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backContainer, @NonNull RecyclerView motherRv) {
    this.rootView = rootView;
    this.backContainer = backContainer;
    this.motherRv = motherRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationActivityMothercourseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluationChildEducationActivityMothercourseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build matching layout params;
    // the view is added separately below.
    View root = inflater.inflate(R.layout.evaluation_child_education_activity_mothercourse, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationActivityMothercourseBinding bind(@NonNull View rootView) {
    // on the first missing child view, its resource name is reported
    int id;
    // Each failed lookup breaks out of this block and skips the return, so id still holds the ID
    // that was not found.
    missingId: {
      // The back container is looked up under the img_back ID.
      id = R.id.img_back;
      FrameLayout backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.motherRv;
      RecyclerView motherRv = ViewBindings.findChildViewById(rootView, id);
      if (motherRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new EvaluationChildEducationActivityMothercourseBinding((LinearLayout) rootView,
          backContainer, motherRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
