/*
 * Binds the second goods card item layout. Its root is itself an RCRelativeLayout, so bind does no
 * child lookups: the one root view serves both as getRoot's result and as rrlGoodsCardItem. Both
 * inflate overloads build the root and hand it to bind.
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

public final class LibraryMicroLayoutGoodscardItem2Binding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final RCRelativeLayout rrlGoodsCardItem;

  private LibraryMicroLayoutGoodscardItem2Binding(@NonNull RCRelativeLayout rootView,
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
  public static LibraryMicroLayoutGoodscardItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutGoodscardItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, reaches bind. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.library_micro_layout_goodscard_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutGoodscardItem2Binding bind(@NonNull View rootView) {
    // Turns a null argument into a NullPointerException carrying the text "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an RCRelativeLayout.
    RCRelativeLayout rrlGoodsCardItem = (RCRelativeLayout) rootView;

    return new LibraryMicroLayoutGoodscardItem2Binding((RCRelativeLayout) rootView,
        rrlGoodsCardItem);
  }
}
