/*
 * Binds a fragment layout whose FrameLayout root holds a container and a RecyclerView. inflate
 * builds the view tree and hands its root to bind, which resolves each child by id and either
 * builds the instance or throws, naming the first missing id.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationFragmentCombinationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerAll;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView rvContent;

  public EvaluationChildEducationFragmentCombinationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerAll, @NonNull FrameLayout rootFrame,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.containerAll = containerAll;
    this.rootFrame = rootFrame;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationChildEducationFragmentCombinationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent, which bind
    // needs because it casts that view to FrameLayout. The root is then added by hand, so with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.evaluation_child_education_fragment_combination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationChildEducationFragmentCombinationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_all;
      // container_all is typed here as a FrameLayout, while the exam and week bindings bind the
      // same id as a LinearLayout; each binding's type follows its own layout.
      FrameLayout containerAll = ViewBindings.findChildViewById(rootView, id);
      if (containerAll == null) {
        break missingId;
      }

      // rootFrame is not looked up: it is the root itself cast to FrameLayout, so rootFrame and
      // rootView refer to the same object.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new EvaluationChildEducationFragmentCombinationBinding((FrameLayout) rootView,
          containerAll, rootFrame, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
