/*
 * Typed view holder for the fushi_home_item_flow layout, which finds the RecyclerView and the
 * included title item under a LinearLayout root and exposes them as final fields. Both inflate
 * overloads end in bind, which checks each required child and throws if one is absent.
 */
package com.ralvavan.fushi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class FushiHomeItemFlowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView fushiHomeItemFlowRecycler;

  public final FushiHomeItemCommonTopItemBinding fushiHomeItemFlowTitle;

  private FushiHomeItemFlowBinding(LinearLayout rootView,
      RecyclerView fushiHomeItemFlowRecycler,
      FushiHomeItemCommonTopItemBinding fushiHomeItemFlowTitle) {
    this.rootView = rootView;
    this.fushiHomeItemFlowRecycler = fushiHomeItemFlowRecycler;
    this.fushiHomeItemFlowTitle = fushiHomeItemFlowTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FushiHomeItemFlowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FushiHomeItemFlowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand afterwards, so bind always
    // receives the inflated root itself, and passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fushi_home_item_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FushiHomeItemFlowBinding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so when the block is left early it still holds the id
      // that was not found, which the error message then names.
      id = R.id.fushi_home_item_flow_recycler;
      RecyclerView fushiHomeItemFlowRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fushiHomeItemFlowRecycler == null) {
        break missingId;
      }

      id = R.id.fushi_home_item_flow_title;
      View fushiHomeItemFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (fushiHomeItemFlowTitle == null) {
        break missingId;
      }
      // The title is an included layout, so its view is wrapped by its own binding and not kept as
      // a plain View.
      FushiHomeItemCommonTopItemBinding binding_fushiHomeItemFlowTitle = FushiHomeItemCommonTopItemBinding.bind(fushiHomeItemFlowTitle);

      // The cast requires the layout's root to be a LinearLayout.
      return new FushiHomeItemFlowBinding((LinearLayout) rootView, fushiHomeItemFlowRecycler,
          binding_fushiHomeItemFlowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
