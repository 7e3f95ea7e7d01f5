/*
 * Binds the goods card item layout, whose root is an RCRelativeLayout that bind exposes twice, as
 * getRoot's result and as rrlGoodsCardItem. No children are looked up, so bind can fail only on a
 * null or wrongly typed root. The inflate overloads produce that root and pass it on.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.widget.corner.RCRelativeLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutGoodscardItemBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final RCRelativeLayout rrlGoodsCardItem;

  private LibraryMicroLayoutGoodscardItemBinding(@NonNull RCRelativeLayout rootView,
      @NonNull RCRelativeLayout rrlGoodsCardItem) {
    this.rootView = rootView;
    this.rrlGoodsCardItem = rrlGoodsCardItem;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutGoodscardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutGoodscardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so bind receives the layout root. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.library_micro_layout_goodscard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutGoodscardItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException when the root is some other view type.
    RCRelativeLayout rrlGoodsCardItem = (RCRelativeLayout) rootView;

    return new LibraryMicroLayoutGoodscardItemBinding((RCRelativeLayout) rootView,
        rrlGoodsCardItem);
  }
}
