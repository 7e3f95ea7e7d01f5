/*
 * Typed view holder for the one-login layout, whose root is a ConstraintLayout rather than a
 * RelativeLayout. Only bind is offered, so the caller inflates the view tree elsewhere and passes
 * its root in. bind finds the skip LinearLayout and three TextViews by id and stops with a
 * NullPointerException naming the first one missing.
 */
package com.dorrotor.app.login.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginActivityOneLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout oneLoginSkip;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvOtherPhone;

  @NonNull
  public final TextView tvPhoneType;

  public LoginActivityOneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout oneLoginSkip, @NonNull TextView tvBindTip,
      @NonNull TextView tvOtherPhone, @NonNull TextView tvPhoneType) {
    this.rootView = rootView;
    this.oneLoginSkip = oneLoginSkip;
    this.tvBindTip = tvBindTip;
    this.tvOtherPhone = tvOtherPhone;
    this.tvPhoneType = tvPhoneType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout holding all four ids; a root of another type that passes
   * every lookup still fails at the cast below.
   */
  @NonNull
  public static LoginActivityOneLoginBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = com.ralvavan.niangaomama.R.id.one_login_skip;
      LinearLayout oneLoginSkip = ViewBindings.findChildViewById(rootView, id);
      if (oneLoginSkip == null) {
        break missingId;
      }

      // With one_login_skip present and both tv_bind_tip and tv_phone_type absent, the error names
      // tv_bind_tip because it is checked earlier.
      id = com.ralvavan.niangaomama.R.id.tv_bind_tip;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.tv_other_phone;
      TextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhone == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.tv_phone_type;
      TextView tvPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneType == null) {
        break missingId;
      }

      return new LoginActivityOneLoginBinding((ConstraintLayout) rootView, oneLoginSkip, tvBindTip,
          tvOtherPhone, tvPhoneType);
    }
    // For a missing phone-type text this gives "com.ralvavan.niangaomama:id/tv_phone_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
