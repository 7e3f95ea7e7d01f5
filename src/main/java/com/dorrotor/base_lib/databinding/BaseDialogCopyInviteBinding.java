/*
 * Binds the copy-invite dialog layout to typed view references: inflate expands the layout and
 * hands its root to bind, which finds each required child by id and builds an immutable holder of
 * them. bind stops at the first child it cannot find and throws, so a binding exists only when
 * every view is present. rootView and rootContainer end up as the same LinearLayout.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class BaseDialogCopyInviteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogCancel;

  @NonNull
  public final LinearLayout llChangeInvite;

  /**
   * Same LinearLayout as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final TextView tvChangeInvite;

  @NonNull
  public final TextView tvCopyInvite;

  public BaseDialogCopyInviteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogCancel, @NonNull LinearLayout llChangeInvite,
      @NonNull LinearLayout rootContainer, @NonNull RecyclerView rvRecyclerview,
      @NonNull TextView tvChangeInvite, @NonNull TextView tvCopyInvite) {
    this.rootView = rootView;
    this.ivDialogCancel = ivDialogCancel;
    this.llChangeInvite = llChangeInvite;
    this.rootContainer = rootContainer;
    this.rvRecyclerview = rvRecyclerview;
    this.tvChangeInvite = tvChangeInvite;
    this.tvCopyInvite = tvCopyInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogCopyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.base_dialog_copy_invite, parent, false);
    // Attaching happens here instead, after inflation and before bind looks up the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogCopyInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was
      // missing.
      id = R.id.iv_dialog_cancel;
      ImageView ivDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCancel == null) {
        break missingId;
      }

      id = R.id.ll_change_invite;
      LinearLayout llChangeInvite = ViewBindings.findChildViewById(rootView, id);
      if (llChangeInvite == null) {
        break missingId;
      }

      // The root itself is the container; this cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.rv_recyclerview;
      RecyclerView rvRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_change_invite;
      TextView tvChangeInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeInvite == null) {
        break missingId;
      }

      id = R.id.tv_copy_invite;
      TextView tvCopyInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyInvite == null) {
        break missingId;
      }

      return new BaseDialogCopyInviteBinding((LinearLayout) rootView, ivDialogCancel, llChangeInvite,
          rootContainer, rvRecyclerview, tvChangeInvite, tvCopyInvite);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing
    // tv_copy_invite is reported by that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
