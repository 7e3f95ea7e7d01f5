/*
 * Binds the exam fragment layout: a RelativeLayout root with a scroll container, a list, a title,
 * empty and exam sections, a report area and an included week-title block. inflate builds the tree
 * and passes its root to bind. bind checks ten ids in a fixed order and either returns an instance
 * holding all of them or throws, naming the first missing one. The week title is held as its own
 * nested binding rather than a plain view, so its children are reached through weekTitle.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationFragmentExamBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerAll;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView examReportBg;

  @NonNull
  public final RecyclerView examRv;

  @NonNull
  public final TextView examTitle;

  @NonNull
  public final LinearLayout linEmpty;

  @NonNull
  public final LinearLayout linExam;

  @NonNull
  public final NestedScrollView nestedContainer;

  @NonNull
  public final FrameLayout reportContainer;

  /**
   * Nested binding built from the included view with id weekTitle; the week fragment binding in
   * this package holds the same binding type.
   */
  @NonNull
  public final EvaluationChildEducationItemWeekTitleBinding weekTitle;

  public EvaluationChildEducationFragmentExamBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerAll, @NonNull ImageView divider,
      @NonNull ImageView examReportBg, @NonNull RecyclerView examRv, @NonNull TextView examTitle,
      @NonNull LinearLayout linEmpty, @NonNull LinearLayout linExam,
      @NonNull NestedScrollView nestedContainer, @NonNull FrameLayout reportContainer,
      @NonNull EvaluationChildEducationItemWeekTitleBinding weekTitle) {
    this.rootView = rootView;
    this.containerAll = containerAll;
    this.divider = divider;
    this.examReportBg = examReportBg;
    this.examRv = examRv;
    this.examTitle = examTitle;
    this.linEmpty = linEmpty;
    this.linExam = linExam;
    this.nestedContainer = nestedContainer;
    this.reportContainer = reportContainer;
    this.weekTitle = weekTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationFragmentExamBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view the layout root
    // itself, which bind needs for its RelativeLayout cast. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.evaluation_child_education_fragment_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationFragmentExamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id first, so when a view is null and the block is left, id names
      // exactly that view for the error below.
      id = R.id.container_all;
      LinearLayout containerAll = ViewBindings.findChildViewById(rootView, id);
      if (containerAll == null) {
        break missingId;
      }

      // The field is named divider but the id looked up is divider1; the two names must be kept in
      // step by hand.
      id = R.id.divider1;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exam_report_bg;
      ImageView examReportBg = ViewBindings.findChildViewById(rootView, id);
      if (examReportBg == null) {
        break missingId;
      }

      id = R.id.examRv;
      RecyclerView examRv = ViewBindings.findChildViewById(rootView, id);
      if (examRv == null) {
        break missingId;
      }

      id = R.id.exam_title;
      TextView examTitle = ViewBindings.findChildViewById(rootView, id);
      if (examTitle == null) {
        break missingId;
      }

      id = R.id.lin_empty;
      LinearLayout linEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linEmpty == null) {
        break missingId;
      }

      id = R.id.lin_exam;
      LinearLayout linExam = ViewBindings.findChildViewById(rootView, id);
      if (linExam == null) {
        break missingId;
      }

      id = R.id.nested_container;
      // nested_container is a plain NestedScrollView here, but the week binding reads the same id
      // as a ConsumeNestedScrollView, so the two layouts declare different classes under it.
      NestedScrollView nestedContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedContainer == null) {
        break missingId;
      }

      id = R.id.report_container;
      FrameLayout reportContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportContainer == null) {
        break missingId;
      }

      id = R.id.weekTitle;
      // The included layout's root is fetched as a plain View; the nested binding's bind then
      // resolves that layout's own children from it.
      View weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }
      EvaluationChildEducationItemWeekTitleBinding binding_weekTitle = EvaluationChildEducationItemWeekTitleBinding.bind(weekTitle);

      // The cast requires the passed root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new EvaluationChildEducationFragmentExamBinding((RelativeLayout) rootView,
          containerAll, divider, examReportBg, examRv, examTitle, linEmpty, linExam, nestedContainer,
          reportContainer, binding_weekTitle);
    }
    // Reached only by a break; the NullPointerException carries the resource name of the failed id
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
