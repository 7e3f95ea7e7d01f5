/*
 * Binds the search_all_adapter_title layout, whose root must be a ConstraintLayout, to a
 * right-arrow image, a title text and a load-all text. inflate builds the tree detached,
 * optionally attaches it, and then calls bind. bind resolves the three required children in order
 * and, if one is absent, throws with the first missing id's resource name.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class SearchAllAdapterTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLoadAll;

  public SearchAllAdapterTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull TextView title, @NonNull TextView tvLoadAll) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.title = title;
    this.tvLoadAll = tvLoadAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAllAdapterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind gets the layout root itself. Attaching happens
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.search_all_adapter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAllAdapterTitleBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error after the block names the exact missing child. For
    // example, it is R.id.title when iv_right_arrow was found but title was not.
    int id;
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_load_all;
      TextView tvLoadAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadAll == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once all three lookups pass.
      return new SearchAllAdapterTitleBinding((ConstraintLayout) rootView, arrowImage, title,
          tvLoadAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
