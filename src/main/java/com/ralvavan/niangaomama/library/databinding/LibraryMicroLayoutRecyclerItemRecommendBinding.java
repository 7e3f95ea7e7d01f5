/*
 * Holds typed references to the views of the library_micro_layout_recycler_item_recommend layout.
 * inflate builds the layout and hands its root to bind. bind finds each required child by id,
 * casts the root and constructs the holder. A missing child stops binding with a
 * NullPointerException that names that id, so any holder that bind returns has every field set.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout;
import com.dorrotor.base_lib.widget.DinBoldTextView;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutRecyclerItemRecommendBinding implements ViewBinding {
  @NonNull
  public final ExConstraintLayout rootView;

  @NonNull
  public final TextView emptySpace;

  /**
   * Same object as rootView, because bind passes the cast root view for both constructor
   * parameters.
   */
  @NonNull
  public final ExConstraintLayout container;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final DinBoldTextView desc;

  public LibraryMicroLayoutRecyclerItemRecommendBinding(@NonNull ExConstraintLayout rootView,
      @NonNull TextView emptySpace, @NonNull ExConstraintLayout container,
      @NonNull ImageView indicator, @NonNull DinBoldTextView desc) {
    this.rootView = rootView;
    this.emptySpace = emptySpace;
    this.container = container;
    this.indicator = indicator;
    this.desc = desc;
  }

  @Override
  @NonNull
  public ExConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so LayoutInflater returns the layout's own root rather than parent,
    // and bind gets the view it expects while parent still supplies layout parameters. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemRecommendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.empty_space;
      TextView emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      // The root itself serves as container. A root of any other class fails here with
      // ClassCastException, after empty_space is found and before the remaining lookups run.
      ExConstraintLayout container = (ExConstraintLayout) rootView;

      id = R.id.iv_indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      DinBoldTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      return new LibraryMicroLayoutRecyclerItemRecommendBinding((ExConstraintLayout) rootView,
          emptySpace, container, indicator, desc);
    }
    // id still holds the lookup that failed. For example, with empty_space present but no
    // iv_indicator child, the message ends in id/iv_indicator and tv_desc is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
