/*
 * Holds typed references to 9 child views of an inflated layout whose root is an ExLinearLayout;
 * the children include a CardView and a plain View. Callers get an instance from inflate, which
 * inflates the layout resource and passes its root to bind, or by calling bind directly on an
 * existing view. bind checks each id in turn and either builds the binding or throws for the first
 * absent one.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutRecyclerItemKnowledgeDistBinding implements ViewBinding {
  /**
   * Typed as ExLinearLayout, so getRoot returns that class. bind casts the root to it only after
   * all lookups succeed.
   */
  @NonNull
  private final ExLinearLayout rootView;

  @NonNull
  public final CardView cardFrontcover;

  @NonNull
  public final ImageView ivFrontcover;

  @NonNull
  public final LinearLayout llReckon;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReckon;

  @NonNull
  public final TextView tvSubscribers;

  /**
   * Declared as plain View, so the lookup accepts a view of any class under this id. Only ids
   * checked against a narrower type can fail with ClassCastException.
   */
  @NonNull
  public final View vSplitBottom;

  /**
   * Private, so an instance comes only from bind, with every view already confirmed non-null.
   */
  private LibraryMicroLayoutRecyclerItemKnowledgeDistBinding(@NonNull ExLinearLayout rootView,
      @NonNull CardView cardFrontcover, @NonNull ImageView ivFrontcover,
      @NonNull LinearLayout llReckon, @NonNull TextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvReckon, @NonNull TextView tvSubscribers,
      @NonNull View vSplitBottom) {
    this.rootView = rootView;
    this.cardFrontcover = cardFrontcover;
    this.ivFrontcover = ivFrontcover;
    this.llReckon = llReckon;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvReckon = tvReckon;
    this.tvSubscribers = tvSubscribers;
    this.vSplitBottom = vSplitBottom;
  }

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemKnowledgeDistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation. Adding the root to it happens here and
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LibraryMicroLayoutRecyclerItemKnowledgeDistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_knowledge_dist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemKnowledgeDistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // With every id present the block returns. Any null breaks out with id set, for example to
    // tv_name when card_frontcover through tv_label all resolve.
    missingId: {
      id = R.id.card_frontcover;
      CardView cardFrontcover = ViewBindings.findChildViewById(rootView, id);
      if (cardFrontcover == null) {
        break missingId;
      }

      id = R.id.iv_frontcover;
      ImageView ivFrontcover = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontcover == null) {
        break missingId;
      }

      id = R.id.ll_reckon;
      LinearLayout llReckon = ViewBindings.findChildViewById(rootView, id);
      if (llReckon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reckon;
      TextView tvReckon = ViewBindings.findChildViewById(rootView, id);
      if (tvReckon == null) {
        break missingId;
      }

      id = R.id.tv_subscribers;
      TextView tvSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribers == null) {
        break missingId;
      }

      id = R.id.v_split_bottom;
      View vSplitBottom = ViewBindings.findChildViewById(rootView, id);
      if (vSplitBottom == null) {
        break missingId;
      }

      // The ExLinearLayout cast is the last check, so a root of another class throws
      // ClassCastException instead of the missing-id error.
      return new LibraryMicroLayoutRecyclerItemKnowledgeDistBinding((ExLinearLayout) rootView,
          cardFrontcover, ivFrontcover, llReckon, tvLabel, tvName, tvPrice, tvReckon,
          tvSubscribers, vSplitBottom);
    }
    // getResourceName maps the numeric id back to its package:id/name form for the message before
    // the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
