/*
 * View binding for the member rights layout, holding typed references to the root ExLinearLayout
 * and ten child views. inflate inflates without attaching and then adds the root to the parent
 * itself, so the returned binding wraps the layout root rather than the parent. bind looks up each
 * child by id in a fixed order and throws on the first one not found, naming that view's resource.
 * Callers get either a fully populated binding or an exception.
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

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryLayoutMemberRightsBinding implements ViewBinding {
  @NonNull
  public final ExLinearLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout blackContainer;

  @NonNull
  public final TextView blackTitle;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView jumpText;

  @NonNull
  public final TextView onlyFriendTitle;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  /**
   * Stores the views exactly as given; bind is the path that ensures they are all non-null.
   */
  public LibraryLayoutMemberRightsBinding(@NonNull ExLinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout blackContainer,
      @NonNull TextView blackTitle, @NonNull TextView count, @NonNull TextView jumpText,
      @NonNull TextView onlyFriendTitle, @NonNull TextView time1, @NonNull TextView time2,
      @NonNull TextView tip1, @NonNull TextView tip2) {
    this.root = rootView;
    this.closeIcon = closeIcon;
    this.blackContainer = blackContainer;
    this.blackTitle = blackTitle;
    this.count = count;
    this.jumpText = jumpText;
    this.onlyFriendTitle = onlyFriendTitle;
    this.time1 = time1;
    this.time2 = time2;
    this.tip1 = tip1;
    this.tip2 = tip2;
  }

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LibraryLayoutMemberRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; attaching afterwards with
    // addView gives the same result as attaching during inflation.
    View root = inflater.inflate(R.layout.library_layout_member_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryLayoutMemberRightsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so when a break leaves this labeled block, id still
    // names the view that was missing.
    missingId: {
      id = R.id.iv_close;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when no
      // view has the id.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_black_container;
      LinearLayout blackContainer = ViewBindings.findChildViewById(rootView, id);
      if (blackContainer == null) {
        break missingId;
      }

      id = R.id.tv_black_title;
      TextView blackTitle = ViewBindings.findChildViewById(rootView, id);
      if (blackTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView jumpText = ViewBindings.findChildViewById(rootView, id);
      if (jumpText == null) {
        break missingId;
      }

      id = R.id.tv_only_friend_title;
      TextView onlyFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (onlyFriendTitle == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the layout root to be an
      // ExLinearLayout, otherwise a ClassCastException is thrown.
      return new LibraryLayoutMemberRightsBinding((ExLinearLayout) rootView, closeIcon,
          blackContainer, blackTitle, count, jumpText, onlyFriendTitle, time1, time2, tip1, tip2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
