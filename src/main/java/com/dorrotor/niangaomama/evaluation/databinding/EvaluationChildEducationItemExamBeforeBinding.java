/*
 * Gives typed access to the four child views of the item layout this class inflates, which has a
 * ConstraintLayout root. inflate creates the layout and calls bind. bind finds exam_cover,
 * exam_left, exam_name and exam_right in that order and throws NullPointerException naming the
 * first one absent; otherwise it returns a binding whose fields are all set.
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

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationItemExamBeforeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RCImageView examCover;

  @NonNull
  public final TextView examLeft;

  @NonNull
  public final TextView examName;

  @NonNull
  public final TextView examRight;

  public EvaluationChildEducationItemExamBeforeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView examCover, @NonNull TextView examLeft, @NonNull TextView examName,
      @NonNull TextView examRight) {
    this.rootView = rootView;
    this.examCover = examCover;
    this.examLeft = examLeft;
    this.examName = examName;
    this.examRight = examRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationItemExamBeforeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the item root for bind. When attachment
    // is requested, it is done with addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.evaluation_child_education_item_exam_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationItemExamBeforeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.exam_cover;
      // exam_cover has to be an RCImageView or a subclass; another view class with this ID throws
      // ClassCastException at this assignment.
      RCImageView examCover = ViewBindings.findChildViewById(rootView, id);
      if (examCover == null) {
        break missingId;
      }

      id = R.id.exam_left;
      TextView examLeft = ViewBindings.findChildViewById(rootView, id);
      if (examLeft == null) {
        break missingId;
      }

      id = R.id.exam_name;
      TextView examName = ViewBindings.findChildViewById(rootView, id);
      if (examName == null) {
        break missingId;
      }

      id = R.id.exam_right;
      TextView examRight = ViewBindings.findChildViewById(rootView, id);
      if (examRight == null) {
        break missingId;
      }

      // The root is cast rather than found, so a root of any type other than ConstraintLayout
      // throws here.
      return new EvaluationChildEducationItemExamBeforeBinding((ConstraintLayout) rootView,
          examCover, examLeft, examName, examRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
