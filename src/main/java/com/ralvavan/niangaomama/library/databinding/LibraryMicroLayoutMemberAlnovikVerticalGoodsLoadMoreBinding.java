/*
 * Binds the load-more layout, an ExFrameLayout root holding two text views, and exposes them as
 * final fields. inflate creates the tree from its layout resource and passes the root to bind.
 * bind looks up loadmore_text and then loadmore_text_arrow, and throws with the resource name of
 * the first one not found.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutMemberAlnovikVerticalGoodsLoadMoreBinding implements ViewBinding {
  @NonNull
  public final ExFrameLayout rootView;

  @NonNull
  public final TextView loadMoreText;

  @NonNull
  public final TextView loadMoreTextArrow;

  public LibraryMicroLayoutMemberAlnovikVerticalGoodsLoadMoreBinding(
      @NonNull ExFrameLayout rootView, @NonNull TextView loadMoreText,
      @NonNull TextView loadMoreTextArrow) {
    this.rootView = rootView;
    this.loadMoreText = loadMoreText;
    this.loadMoreTextArrow = loadMoreTextArrow;
  }

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutMemberAlnovikVerticalGoodsLoadMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_micro_layout_member_alnovik_vertical_goods_load_more, parent, false);
    // Only a non-null parent may be combined with attachToParent true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutMemberAlnovikVerticalGoodsLoadMoreBinding bind(
      @NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.loadmore_text;
      TextView loadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreText == null) {
        break missingId;
      }

      // Reached only when loadmore_text was found. If both ids are absent, the error names
      // loadmore_text alone.
      id = R.id.loadmore_text_arrow;
      TextView loadMoreTextArrow = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreTextArrow == null) {
        break missingId;
      }

      // The ExFrameLayout cast runs after both lookups succeed, so a root of another class throws
      // ClassCastException here.
      return new LibraryMicroLayoutMemberAlnovikVerticalGoodsLoadMoreBinding((ExFrameLayout) rootView,
          loadMoreText, loadMoreTextArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
