/*
 * Gives typed access to the views of the item layout this class inflates. inflate creates the
 * layout and passes its root to bind. bind looks up fourteen required children by ID, in the same
 * order as the constructor parameters, and either builds the binding from them or throws, naming
 * the first absent ID. The root itself is taken by cast, not by lookup, so it has to be a
 * ConstraintLayout.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationItemExamAfterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView divider1;

  @NonNull
  public final TextView examAnswer;

  @NonNull
  public final TextView examAnswerTip;

  @NonNull
  public final TextView examAnswerTip1;

  @NonNull
  public final TextView examEmpty;

  @NonNull
  public final TextView examOptionDes;

  @NonNull
  public final ImageView examOptionEmoji;

  @NonNull
  public final TextView examQuestionDes;

  /**
   * This class only finds and stores the RecyclerView; it attaches no adapter or layout manager to
   * it.
   */
  @NonNull
  public final RecyclerView examRecommand;

  @NonNull
  public final LinearLayout examRecommandContainer;

  /**
   * Typed as plain View, so the lookup for it accepts a view of any class that carries that ID.
   */
  @NonNull
  public final View examTipBg;

  @NonNull
  public final TextView examTitleAfter;

  @NonNull
  public final TextView recommandTip;

  /**
   * Assigns each parameter to the field of the same name. Argument order must match the call at
   * the end of bind, since several neighbouring parameters share the type TextView and a swap
   * would still compile.
   */
  public EvaluationChildEducationItemExamAfterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView divider, @NonNull ImageView divider1, @NonNull TextView examAnswer,
      @NonNull TextView examAnswerTip, @NonNull TextView examAnswerTip1, @NonNull TextView examEmpty,
      @NonNull TextView examOptionDes, @NonNull ImageView examOptionEmoji,
      @NonNull TextView examQuestionDes, @NonNull RecyclerView examRecommand,
      @NonNull LinearLayout examRecommandContainer, @NonNull View examTipBg,
      @NonNull TextView examTitleAfter, @NonNull TextView recommandTip) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.examAnswer = examAnswer;
    this.examAnswerTip = examAnswerTip;
    this.examAnswerTip1 = examAnswerTip1;
    this.examEmpty = examEmpty;
    this.examOptionDes = examOptionDes;
    this.examOptionEmoji = examOptionEmoji;
    this.examQuestionDes = examQuestionDes;
    this.examRecommand = examRecommand;
    this.examRecommandContainer = examRecommandContainer;
    this.examTipBg = examTipBg;
    this.examTitleAfter = examTitleAfter;
    this.recommandTip = recommandTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationItemExamAfterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the item's own root, which bind
    // needs; parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.evaluation_child_education_item_exam_after, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationItemExamAfterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error can name the missing view.
    int id;
    // Each lookup below is followed by a break on null, so the block has one normal exit, the
    // return, and any missing view drops control to the code after the block.
    missingId: {
      id = R.id.divider;
      // If a view with this ID is not an ImageView, the assignment throws ClassCastException
      // before the null check runs.
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      ImageView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.exam_answer;
      TextView examAnswer = ViewBindings.findChildViewById(rootView, id);
      if (examAnswer == null) {
        break missingId;
      }

      id = R.id.exam_answer_tip;
      TextView examAnswerTip = ViewBindings.findChildViewById(rootView, id);
      if (examAnswerTip == null) {
        break missingId;
      }

      id = R.id.exam_answer_tip1;
      TextView examAnswerTip1 = ViewBindings.findChildViewById(rootView, id);
      if (examAnswerTip1 == null) {
        break missingId;
      }

      id = R.id.exam_empty;
      TextView examEmpty = ViewBindings.findChildViewById(rootView, id);
      if (examEmpty == null) {
        break missingId;
      }

      id = R.id.exam_option_des;
      TextView examOptionDes = ViewBindings.findChildViewById(rootView, id);
      if (examOptionDes == null) {
        break missingId;
      }

      id = R.id.exam_option_emoji;
      ImageView examOptionEmoji = ViewBindings.findChildViewById(rootView, id);
      if (examOptionEmoji == null) {
        break missingId;
      }

      id = R.id.exam_question_des;
      TextView examQuestionDes = ViewBindings.findChildViewById(rootView, id);
      if (examQuestionDes == null) {
        break missingId;
      }

      id = R.id.exam_recommand;
      RecyclerView examRecommand = ViewBindings.findChildViewById(rootView, id);
      if (examRecommand == null) {
        break missingId;
      }

      id = R.id.exam_recommand_container;
      LinearLayout examRecommandContainer = ViewBindings.findChildViewById(rootView, id);
      if (examRecommandContainer == null) {
        break missingId;
      }

      id = R.id.exam_tip_bg;
      View examTipBg = ViewBindings.findChildViewById(rootView, id);
      if (examTipBg == null) {
        break missingId;
      }

      id = R.id.exam_title_after;
      TextView examTitleAfter = ViewBindings.findChildViewById(rootView, id);
      if (examTitleAfter == null) {
        break missingId;
      }

      id = R.id.recommand_tip;
      TextView recommandTip = ViewBindings.findChildViewById(rootView, id);
      if (recommandTip == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast of the root to ConstraintLayout
      // can still throw ClassCastException for a different root type.
      return new EvaluationChildEducationItemExamAfterBinding((ConstraintLayout) rootView, divider,
          divider1, examAnswer, examAnswerTip, examAnswerTip1, examEmpty, examOptionDes,
          examOptionEmoji, examQuestionDes, examRecommand, examRecommandContainer, examTipBg,
          examTitleAfter, recommandTip);
    }
    // Example: if the first ten lookups succeed and exam_recommand_container is absent, id is
    // R.id.exam_recommand_container and the message names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
