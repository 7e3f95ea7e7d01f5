/*
 * Holds typed references to the guest activation layout's root and three of its children. inflate
 * builds the view tree and hands it to bind, which looks up the content frame, the Lottie bubble
 * view and the UIndicator by id, then passes them with the root to the constructor. Lookups run in
 * field order and stop at the first absent child, so one bad id in the layout fails inside bind
 * with that id's name rather than later on a field access.
 */
package com.dorrotor.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrotor.base_lib.widget.UIndicator;
import com.ralvavan.niangaomama.R;

public final class LoginActivityGuestActivateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LottieAnimationView ivBubble;

  @NonNull
  public final UIndicator viewIndicator;

  public LoginActivityGuestActivateBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LottieAnimationView ivBubble,
      @NonNull UIndicator viewIndicator) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBubble = ivBubble;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityGuestActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params generated from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityGuestActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added by hand only when asked, and a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.login_activity_guest_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityGuestActivateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = com.ralvavan.niangaomama.R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.iv_bubble;
      LottieAnimationView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.viewIndicator;
      UIndicator viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise a ClassCastException
      // is thrown.
      return new LoginActivityGuestActivateBinding((RelativeLayout) rootView, flContent, ivBubble,
          viewIndicator);
    }
    // Yields "package:type/entry", e.g. "com.ralvavan.niangaomama:id/iv_bubble" when iv_bubble is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
