/*
 * Gives typed access to a step title layout with an anchor text, a dot view and a title text.
 * inflate creates the layout and defers to bind. bind looks up the three children by id in turn
 * and either returns a binding or throws with the resource name of the first one missing.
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

public final class EvaluationCourseCombinationTypeStepTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView anchor;

  @NonNull
  public final View dot;

  @NonNull
  public final TextView stepTitle;

  public EvaluationCourseCombinationTypeStepTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchor, @NonNull View dot, @NonNull TextView stepTitle) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.dot = dot;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationCourseCombinationTypeStepTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the ConstraintLayout as the returned root; attaching is done
    // manually, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.evaluation_course_combination_type_step_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationCourseCombinationTypeStepTitleBinding bind(@NonNull View rootView) {
    int id;
    // Since id is updated before each search, breaking out names the failed view: with anchor
    // present and dot absent, the error cites dot and step_title is not searched.
    missingId: {
      id = R.id.anchor;
      TextView anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.step_title;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      // Reaching this point means all three were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new EvaluationCourseCombinationTypeStepTitleBinding((ConstraintLayout) rootView,
          anchor, dot, stepTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
