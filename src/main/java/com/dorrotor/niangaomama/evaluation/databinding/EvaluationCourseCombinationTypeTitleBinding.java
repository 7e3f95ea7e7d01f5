/*
 * Gives typed access to a title layout with two TextViews, the title and a line text. inflate
 * builds the layout and calls bind. bind finds both children by id, returning the binding when
 * both exist and otherwise throwing a NullPointerException naming the first id not found.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationCourseCombinationTypeTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLine;

  public EvaluationCourseCombinationTypeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull TextView tvLine) {
    this.rootView = rootView;
    this.title = title;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationCourseCombinationTypeTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root comes back; parent is added to by hand
    // afterwards and so must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.evaluation_course_combination_type_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationCourseCombinationTypeTitleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a missing title is reported before tv_line is searched;
    // if title exists but tv_line does not, the message names tv_line.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // Both children were found; the root must be a ConstraintLayout for this cast to succeed.
      return new EvaluationCourseCombinationTypeTitleBinding((ConstraintLayout) rootView, title,
          tvLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
