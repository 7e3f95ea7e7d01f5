/*
 * Binds a toolbar layout whose root is a LinearLayout, giving typed access to its search root and
 * hint, and to the live and message entries with their image views. inflate creates the tree from
 * the layout resource and delegates to bind. bind resolves the nine child ids in a fixed order and
 * either returns the full binding or throws a NullPointerException naming the first id not found.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class LibraryHomeHeaderToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExFrameLayout flLive;

  @NonNull
  public final ExFrameLayout flMessage;

  @NonNull
  public final EmojiconTextView headerSearchHint;

  @NonNull
  public final ExLinearLayout headerSearchRoot;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivLivingFlag;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMessageRedPoint;

  @NonNull
  public final ImageView ivSearch;

  public LibraryHomeHeaderToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ExFrameLayout flLive, @NonNull ExFrameLayout flMessage,
      @NonNull EmojiconTextView headerSearchHint, @NonNull ExLinearLayout headerSearchRoot,
      @NonNull ImageView ivLive, @NonNull ImageView ivLivingFlag, @NonNull ImageView ivMessage,
      @NonNull ImageView ivMessageRedPoint, @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.flLive = flLive;
    this.flMessage = flMessage;
    this.headerSearchHint = headerSearchHint;
    this.headerSearchRoot = headerSearchRoot;
    this.ivLive = ivLive;
    this.ivLivingFlag = ivLivingFlag;
    this.ivMessage = ivMessage;
    this.ivMessageRedPoint = ivMessageRedPoint;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly, so the root passed to bind is the toolbar itself. When
   * attachToParent is true, the root is appended to parent afterwards, which needs a non-null
   * parent.
   */
  @NonNull
  public static LibraryHomeHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_home_header_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout with the nine ids among its
   * descendants. For example, a layout lacking both iv_living_flag and iv_search fails with a
   * message naming iv_living_flag, which is looked up earlier.
   */
  @NonNull
  public static LibraryHomeHeaderToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup jumps past the return to the throw, and id still names the view that was
    // missing.
    missingId: {
      id = R.id.fl_live;
      ExFrameLayout flLive = ViewBindings.findChildViewById(rootView, id);
      if (flLive == null) {
        break missingId;
      }

      id = R.id.fl_message;
      ExFrameLayout flMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.header_search_hint;
      EmojiconTextView headerSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (headerSearchHint == null) {
        break missingId;
      }

      id = R.id.header_search_root;
      ExLinearLayout headerSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerSearchRoot == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_living_flag;
      ImageView ivLivingFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingFlag == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_message_red_point;
      ImageView ivMessageRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // fails with ClassCastException rather than the missing-view exception.
      return new LibraryHomeHeaderToolbarBinding((LinearLayout) rootView, flLive, flMessage,
          headerSearchHint, headerSearchRoot, ivLive, ivLivingFlag, ivMessage, ivMessageRedPoint,
          ivSearch);
    }
    // Using the full resource name of id lets the failure point at the exact view in the layout
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
