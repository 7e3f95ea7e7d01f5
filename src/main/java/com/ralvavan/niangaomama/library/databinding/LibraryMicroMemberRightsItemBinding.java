/*
 * Wraps one inflated member right cell, exposing its three images and five text views as fields.
 * Both inflate overloads end in bind, which looks up eight children by id in a fixed order. bind
 * either builds the holder or throws naming the first id it could not find.
 * MicroMemberRightsItemViewHolder keeps such a holder for a RecyclerView row.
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

/**
 * Holds the views of library_micro_member_rights_item: one member right cell.
 */
public final class LibraryMicroMemberRightsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRightDesc;

  @NonNull
  public final TextView tvRightMemberOnly;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so each instance comes from bind with all eight views already checked non-null.
   */
  private LibraryMicroMemberRightsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull ImageView ivLock, @NonNull ImageView ivRight, @NonNull TextView tvName, @NonNull TextView tvRightDesc, @NonNull TextView tvRightMemberOnly, @NonNull TextView tvRightName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivLock = ivLock;
    this.ivRight = ivRight;
    this.tvName = tvName;
    this.tvRightDesc = tvRightDesc;
    this.tvRightMemberOnly = tvRightMemberOnly;
    this.tvRightName = tvRightName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroMemberRightsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroMemberRightsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent is used only for layout params. With attachToParent
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.library_micro_member_rights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroMemberRightsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_right_desc;
      TextView tvRightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDesc == null) {
        break missingId;
      }

      id = R.id.tv_right_member_only;
      TextView tvRightMemberOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMemberOnly == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, the root of this layout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new LibraryMicroMemberRightsItemBinding((LinearLayout) rootView, ivIcon, ivLock, ivRight, tvName, tvRightDesc, tvRightMemberOnly, tvRightName, tvTitle);
    }
    // Resolves the int id to its resource name, one ending in id/iv_lock in the example above, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
