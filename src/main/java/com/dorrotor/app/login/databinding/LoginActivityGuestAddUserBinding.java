/*
 * Typed view holder for the guest add-user layout. inflate creates the tree without attaching it,
 * then bind fetches the content frame, the Lottie bubble and the close ImageView by id, in that
 * order. A missing child ends the lookup at once and surfaces as a NullPointerException naming
 * that id, so when several views are gone only the first one checked is reported.
 */
package com.dorrotor.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvavan.niangaomama.R;

public final class LoginActivityGuestAddUserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LottieAnimationView ivBubble;

  @NonNull
  public final ImageView ivClose;

  public LoginActivityGuestAddUserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LottieAnimationView ivBubble,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBubble = ivBubble;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityGuestAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root is not added anywhere, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityGuestAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater lets it build matching layout params even though attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.login_activity_guest_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityGuestAddUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = com.ralvavan.niangaomama.R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.iv_bubble;
      // If both the bubble and the close button were absent, this check fires first, so the
      // message names iv_bubble.
      LottieAnimationView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // All three children were found; the root is cast to RelativeLayout to match the field type.
      return new LoginActivityGuestAddUserBinding((RelativeLayout) rootView, flContent, ivBubble,
          ivClose);
    }
    // For a missing close button this gives "com.ralvavan.niangaomama:id/ivClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
