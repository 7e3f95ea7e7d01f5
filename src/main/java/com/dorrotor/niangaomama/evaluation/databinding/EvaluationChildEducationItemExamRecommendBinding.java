/*
 * Gives typed access to the cover, play, subtitle and title views of the item layout this class
 * inflates, which is rooted in a ConstraintLayout. inflate builds the layout and passes its root
 * to bind. bind looks up the four views by ID in that order and constructs the binding only if all
 * are found; otherwise it throws with the name of the first missing ID.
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

import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationItemExamRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup's result is cast to RatioCornerImageView, so the layout's view with
   * exam_recommand_cover has to be that class or a subclass.
   */
  @NonNull
  public final RatioCornerImageView examRecommandCover;

  /**
   * Bound from R.id.exam_recommand_paly, whose spelling differs from this field's name; the layout
   * must declare that exact ID for bind to find the view.
   */
  @NonNull
  public final TextView examRecommandPlay;

  @NonNull
  public final TextView examRecommandSubtitle;

  @NonNull
  public final TextView examRecommandTitle;

  public EvaluationChildEducationItemExamRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioCornerImageView examRecommandCover, @NonNull TextView examRecommandPlay,
      @NonNull TextView examRecommandSubtitle, @NonNull TextView examRecommandTitle) {
    this.rootView = rootView;
    this.examRecommandCover = examRecommandCover;
    this.examRecommandPlay = examRecommandPlay;
    this.examRecommandSubtitle = examRecommandSubtitle;
    this.examRecommandTitle = examRecommandTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationItemExamRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item's own root for bind; parent, when non-null, only
    // lends layout parameters here.
    View root = inflater.inflate(R.layout.evaluation_child_education_item_exam_recommend, parent, false);
    // Attaching calls addView on parent, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationItemExamRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.exam_recommand_cover;
      RatioCornerImageView examRecommandCover = ViewBindings.findChildViewById(rootView, id);
      if (examRecommandCover == null) {
        break missingId;
      }

      id = R.id.exam_recommand_paly;
      TextView examRecommandPlay = ViewBindings.findChildViewById(rootView, id);
      if (examRecommandPlay == null) {
        break missingId;
      }

      id = R.id.exam_recommand_subtitle;
      TextView examRecommandSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (examRecommandSubtitle == null) {
        break missingId;
      }

      id = R.id.exam_recommand_title;
      TextView examRecommandTitle = ViewBindings.findChildViewById(rootView, id);
      if (examRecommandTitle == null) {
        break missingId;
      }

      return new EvaluationChildEducationItemExamRecommendBinding((ConstraintLayout) rootView,
          examRecommandCover, examRecommandPlay, examRecommandSubtitle, examRecommandTitle);
    }
    // id holds the ID of the lookup that broke out. For example, if only exam_recommand_title is
    // missing, the three earlier views were found and the message names exam_recommand_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
