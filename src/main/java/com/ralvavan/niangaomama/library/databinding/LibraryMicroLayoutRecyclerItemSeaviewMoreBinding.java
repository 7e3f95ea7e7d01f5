/*
 * Binds the library_micro_layout_recycler_item_seaview_more layout, a LinearLayout root holding an
 * image child and a text child. inflate creates the views and passes the root to bind. bind
 * resolves iv_load_more and then tv_load_more before building the holder. The first absent id
 * aborts binding with a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutRecyclerItemSeaviewMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public LibraryMicroLayoutRecyclerItemSeaviewMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemSeaviewMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated LinearLayout, not parent. Attaching
    // is done separately, and a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_seaview_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemSeaviewMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.iv_load_more;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // surfaces here as ClassCastException.
      return new LibraryMicroLayoutRecyclerItemSeaviewMoreBinding((LinearLayout) rootView, icon,
          text);
    }
    // Reports the id of the lookup that broke out. For example, a missing tv_load_more yields a
    // message ending in id/tv_load_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
