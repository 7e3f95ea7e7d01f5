/*
 * Binds a layout whose root is itself a RecyclerView, so no child lookup is needed. inflate
 * creates the view and bind wraps it, exposing the same object both as rootView and as
 * primaryRecyclerView.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.R;

public final class EvaluationCourseCombinationMixContentBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView primaryRecyclerView;

  public EvaluationCourseCombinationMixContentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView primaryRecyclerView) {
    this.rootView = rootView;
    this.primaryRecyclerView = primaryRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationCourseCombinationMixContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the RecyclerView itself; when attachToParent is true, parent
    // must be non-null because it is added to by hand.
    View root = inflater.inflate(R.layout.evaluation_course_combination_mix_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationCourseCombinationMixContentBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, and a cast of null succeeds, so without this check a
    // binding with null fields could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the bound list
    RecyclerView primaryRecyclerView = (RecyclerView) rootView;

    // Both constructor arguments are the same instance, so changes through either field affect one
    // view.
    return new EvaluationCourseCombinationMixContentBinding(primaryRecyclerView,
        primaryRecyclerView);
  }
}
