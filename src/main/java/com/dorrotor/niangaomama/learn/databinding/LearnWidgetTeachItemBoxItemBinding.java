/*
 * Binds the learn_widget_teach_item_box_item layout, which has a cover image and month and name
 * labels under a LinearLayout root. inflate creates the tree and calls bind, and bind finds each
 * child by id before building an immutable holder. A missing child ends binding with a
 * NullPointerException that names the id's resource.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LearnWidgetTeachItemBoxItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView name;

  /**
   * Stores the given views as they are; bind is where their presence is checked.
   */
  public LearnWidgetTeachItemBoxItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverImage, @NonNull TextView month, @NonNull TextView name) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.month = month;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnWidgetTeachItemBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added manually afterwards, so bind always receives the
    // layout's own root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.learn_widget_teach_item_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout at construction means rootView must be this layout's root, or
   * ClassCastException is thrown.
   */
  @NonNull
  public static LearnWidgetTeachItemBoxItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Lookups run in the order iv_cover, tv_month, tv_name. If tv_month is absent, the check
    // breaks out with id equal to R.id.tv_month, and the exception message ends with that resource
    // name.
    missingId: {
      id = R.id.iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This is reached only when all three children were found.
      return new LearnWidgetTeachItemBoxItemBinding((LinearLayout) rootView, coverImage, month,
          name);
    }
    // The id is turned into its resource name here, so the message shows a readable name instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
