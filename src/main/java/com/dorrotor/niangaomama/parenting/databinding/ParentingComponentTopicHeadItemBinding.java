/*
 * Binds a header layout whose RelativeLayout root holds a down icon, a sort-type container with
 * its label, and a total-count text. inflate loads the layout and passes its root to bind. bind
 * looks up each required child by ID and builds the holder with final fields. If any child is
 * absent, it fails at once rather than returning a partly filled binding.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class ParentingComponentTopicHeadItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconDown;

  @NonNull
  public final LinearLayout sortType;

  @NonNull
  public final TextView sortTypeText;

  @NonNull
  public final TextView totalNum;

  public ParentingComponentTopicHeadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconDown, @NonNull LinearLayout sortType,
      @NonNull TextView sortTypeText, @NonNull TextView totalNum) {
    this.rootView = rootView;
    this.iconDown = iconDown;
    this.sortType = sortType;
    this.sortTypeText = sortTypeText;
    this.totalNum = totalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentingComponentTopicHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the layout params still
    // come from parent. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.parenting_component_topic_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentingComponentTopicHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the ID being
    // searched for, so the error below can name it. Lookups run in a fixed order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.iv_icon_down;
      ImageView iconDown = ViewBindings.findChildViewById(rootView, id);
      if (iconDown == null) {
        break missingId;
      }

      id = R.id.ll_sort_type;
      LinearLayout sortType = ViewBindings.findChildViewById(rootView, id);
      if (sortType == null) {
        break missingId;
      }

      id = R.id.tv_sort_type;
      TextView sortTypeText = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeText == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView totalNum = ViewBindings.findChildViewById(rootView, id);
      if (totalNum == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ParentingComponentTopicHeadItemBinding((RelativeLayout) rootView, iconDown,
          sortType, sortTypeText, totalNum);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
