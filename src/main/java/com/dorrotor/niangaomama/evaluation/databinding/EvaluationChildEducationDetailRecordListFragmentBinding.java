/*
 * Binds a fragment layout whose FrameLayout root holds one ChildRecyclerView, found under the id
 * rv. inflate inflates the layout and passes the root to bind. bind checks for that single child
 * and either builds the binding or throws a NullPointerException naming the missing id.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.evaluation.v2.learn.view.nestedscroll.ChildRecyclerView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationDetailRecordListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ChildRecyclerView recyclerView;

  public EvaluationChildEducationDetailRecordListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ChildRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation passes false, so the root is
   * attached at most once, by the addView call here.
   */
  @NonNull
  public static EvaluationChildEducationDetailRecordListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluation_child_education_detail_record_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationDetailRecordListFragmentBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The field is named recyclerView but the layout id is rv. Renaming the id in the layout
      // without changing it here makes this lookup fail.
      id = R.id.rv;
      ChildRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new EvaluationChildEducationDetailRecordListFragmentBinding((FrameLayout) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
