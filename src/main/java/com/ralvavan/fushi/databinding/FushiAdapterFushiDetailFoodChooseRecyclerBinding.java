/*
 * Binds the food-choose recycler layout: inflate builds it from the layout resource, and bind
 * casts the root to ExLinearLayout and then finds the RecyclerView and the title text by id. A
 * missing child aborts binding with a NullPointerException that names the first absent resource.
 */
package com.ralvavan.fushi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;

public final class FushiAdapterFushiDetailFoodChooseRecyclerBinding implements ViewBinding {
  @NonNull
  public final ExLinearLayout rootView;

  @NonNull
  public final ExLinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public FushiAdapterFushiDetailFoodChooseRecyclerBinding(@NonNull ExLinearLayout rootView,
      @NonNull ExLinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FushiAdapterFushiDetailFoodChooseRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand below keeps the returned root the inflated layout rather
    // than parent; a null parent is fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.fushi_adapter_fushi_detail_food_choose_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FushiAdapterFushiDetailFoodChooseRecyclerBinding bind(@NonNull View rootView) {
    // contentLayout is the root itself, not a separate child, so both fields refer to one view;
    // this cast throws ClassCastException before any lookup if the root has another type.
    ExLinearLayout contentLayout = (ExLinearLayout) rootView;

    // Breaks out with the id of the first child view that is missing.
    int id;
    // The recycler is checked before the title, so if both are missing the error message names
    // only recycler.
    missingId: {
      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFoodChooseTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so every field passed is non-null.
      return new FushiAdapterFushiDetailFoodChooseRecyclerBinding((ExLinearLayout) rootView,
          contentLayout, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
