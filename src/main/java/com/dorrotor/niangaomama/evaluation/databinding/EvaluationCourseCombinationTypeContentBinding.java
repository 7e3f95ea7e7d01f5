/*
 * Binds a layout whose root is a single TextView. inflate creates it and bind wraps it, exposing
 * the one view as both rootView and primaryText.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.R;

public final class EvaluationCourseCombinationTypeContentBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView primaryText;

  public EvaluationCourseCombinationTypeContentBinding(@NonNull TextView rootView,
      @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationCourseCombinationTypeContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluation_course_combination_type_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationCourseCombinationTypeContentBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at run time, and casting null would not fail, so this check
    // keeps a binding from holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the bound text
    TextView primaryText = (TextView) rootView;

    // The same TextView goes into both fields, so setting text through either changes the same
    // view.
    return new EvaluationCourseCombinationTypeContentBinding(primaryText, primaryText);
  }
}
