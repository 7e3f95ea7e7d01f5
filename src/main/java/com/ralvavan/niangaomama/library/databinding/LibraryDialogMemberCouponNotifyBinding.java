/*
 * Binds the member coupon notice dialog. inflate builds library_dialog_member_coupon_notify, and
 * bind finds its close ImageView and a RatioCornerImageView by resource ID. It returns a holder
 * whose root is the ConstraintLayout, and a missing child stops binding with a
 * NullPointerException naming that ID.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

public final class LibraryDialogMemberCouponNotifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RatioCornerImageView image;

  public LibraryDialogMemberCouponNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull RatioCornerImageView image) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryDialogMemberCouponNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryDialogMemberCouponNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_dialog_member_coupon_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryDialogMemberCouponNotifyBinding bind(@NonNull View rootView) {
    int id;
    // If iv_close is missing, the break happens before iv_img is tried, so only the first absent
    // ID is ever reported.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RatioCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Both children exist here; the root must be a ConstraintLayout for the cast.
      return new LibraryDialogMemberCouponNotifyBinding((ConstraintLayout) rootView, closeButton,
          image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
