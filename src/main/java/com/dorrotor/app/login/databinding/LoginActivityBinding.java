/*
 * Holds typed references to the main login screen's views: account and code inputs, a get-code
 * text, a login button, a close icon, the wx login icon and its text, a title bar and two inner
 * layouts. inflate builds the view tree from R.layout.login_activity and hands its root to bind;
 * callers that already have the tree call bind directly. bind runs ten id lookups in a fixed order
 * and casts the root to LinearLayout. It either returns an instance with every field set or throws
 * on the first missing id, so a caller never receives a partly filled binding.
 */
package com.dorrotor.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etLoginAccount;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWxLogin;

  @NonNull
  public final LinearLayout llLoginBottom;

  @NonNull
  public final LinearLayout llLoginFragmentVerify;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Typed as LinearLayout here, while the phone-binding screen's titleBar is a RelativeLayout;
   * each layout must declare the matching type for R.id.titleBar or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvLoginGetCode;

  @NonNull
  public final TextView tvWxLogin;

  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etLoginAccount, @NonNull EditText etLoginCode, @NonNull ImageView ivClose,
      @NonNull ImageView ivWxLogin, @NonNull LinearLayout llLoginBottom,
      @NonNull LinearLayout llLoginFragmentVerify, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout titleBar, @NonNull TextView tvLoginGetCode,
      @NonNull TextView tvWxLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etLoginAccount = etLoginAccount;
    this.etLoginCode = etLoginCode;
    this.ivClose = ivClose;
    this.ivWxLogin = ivWxLogin;
    this.llLoginBottom = llLoginBottom;
    this.llLoginFragmentVerify = llLoginFragmentVerify;
    this.llRoot = llRoot;
    this.titleBar = titleBar;
    this.tvLoginGetCode = tvLoginGetCode;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root; the caller must add getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes layout parameters;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Set only just before a break out of the labeled block, and read only after it, to name the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run in field order and the first miss ends the block, so later views are not
      // searched once one is missing.
      Button btnLogin = ViewBindings.findChildViewById(rootView, R.id.btn_login);
      if (btnLogin == null) {
        id = R.id.btn_login;
        break missingId;
      }

      EditText etLoginAccount = ViewBindings.findChildViewById(rootView, R.id.et_login_account);
      if (etLoginAccount == null) {
        id = R.id.et_login_account;
        break missingId;
      }

      EditText etLoginCode = ViewBindings.findChildViewById(rootView, R.id.et_login_code);
      if (etLoginCode == null) {
        id = R.id.et_login_code;
        break missingId;
      }

      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }

      ImageView ivWxLogin = ViewBindings.findChildViewById(rootView, R.id.iv_wx_login);
      if (ivWxLogin == null) {
        id = R.id.iv_wx_login;
        break missingId;
      }

      LinearLayout llLoginBottom = ViewBindings.findChildViewById(rootView, R.id.ll_login_bottom);
      if (llLoginBottom == null) {
        id = R.id.ll_login_bottom;
        break missingId;
      }

      LinearLayout llLoginFragmentVerify = ViewBindings.findChildViewById(rootView, R.id.ll_login_fragment_verify);
      if (llLoginFragmentVerify == null) {
        id = R.id.ll_login_fragment_verify;
        break missingId;
      }

      // The root serves as both getRoot() and llRoot; the cast happens before the title bar
      // lookup, so a root of another type throws ClassCastException before any later id is
      // checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }

      TextView tvLoginGetCode = ViewBindings.findChildViewById(rootView, R.id.tv_login_get_code);
      if (tvLoginGetCode == null) {
        id = R.id.tv_login_get_code;
        break missingId;
      }

      TextView tvWxLogin = ViewBindings.findChildViewById(rootView, R.id.tv_wx_login);
      if (tvWxLogin == null) {
        id = R.id.tv_wx_login;
        break missingId;
      }

      // All ten found views plus the root go into the private constructor, which is reachable only
      // through bind.
      return new LoginActivityBinding((LinearLayout) rootView, btnLogin, etLoginAccount,
          etLoginCode, ivClose, ivWxLogin, llLoginBottom, llLoginFragmentVerify, llRoot, titleBar,
          tvLoginGetCode, tvWxLogin);
    }
    // Worked case: with btn_login through iv_close found but iv_wx_login absent, id is
    // R.id.iv_wx_login and the NullPointerException message ends in id/iv_wx_login; the five later
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
