/*
 * Wraps the inflated goods card layout in an object with one final field per view: a FrameLayout
 * root holding two ImageViews, a LinearLayout, an RCRelativeLayout and a RecyclerView. Both
 * inflate overloads end in bind. bind looks up each child by id and either builds the binding or
 * throws with the id it could not find, so a caller gets every view or none.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.corner.RCRelativeLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutGoodscardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgBottom;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final RCRelativeLayout rrlRvParent;

  @NonNull
  public final RecyclerView rv;

  private LibraryMicroLayoutGoodscardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgBottom, @NonNull ImageView ivBgTop, @NonNull LinearLayout llBg,
      @NonNull RCRelativeLayout rrlRvParent, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivBgBottom = ivBgBottom;
    this.ivBgTop = ivBgTop;
    this.llBg = llBg;
    this.rrlRvParent = rrlRvParent;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutGoodscardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutGoodscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attach set returns the parent
    // rather than the layout root, and bind needs the layout root. The parent is still used to
    // build the root's layout params. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.library_micro_layout_goodscard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutGoodscardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in this fixed order and id keeps the last one tried, so after a break it
      // holds the id that failed.
      id = R.id.iv_bg_bottom;
      ImageView ivBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBottom == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.rrl_rv_parent;
      RCRelativeLayout rrlRvParent = ViewBindings.findChildViewById(rootView, id);
      if (rrlRvParent == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new LibraryMicroLayoutGoodscardBinding((FrameLayout) rootView, ivBgBottom, ivBgTop,
          llBg, rrlRvParent, rv);
    }
    // Turns the failed id into its resource name for the message. For example, if iv_bg_bottom is
    // found but iv_bg_top is not, id still equals R.id.iv_bg_top here, and the later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
