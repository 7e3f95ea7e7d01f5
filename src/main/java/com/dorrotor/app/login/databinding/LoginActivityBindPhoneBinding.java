/*
 * Gives typed access to the phone-binding screen's views: a back icon, account and code inputs, a
 * get-code text, a bind button, a skip text, a title bar and the layouts that hold them. Callers
 * either inflate the layout through one of the two inflate overloads or pass an existing root to
 * bind, and both paths end in bind. bind fetches nine child views by id in declaration order and
 * stops at the first one that is absent. It then throws a NullPointerException whose message
 * carries that id's resource name. On success all fields are final and set.
 */
package com.dorrotor.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LoginActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final EditText etBindAccount;

  @NonNull
  public final EditText etBindCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBindBottom;

  @NonNull
  public final LinearLayout llBindFragmentVerify;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvBindGetCode;

  @NonNull
  public final TextView tvSkip;

  private LoginActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull EditText etBindAccount, @NonNull EditText etBindCode, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBindBottom, @NonNull LinearLayout llBindFragmentVerify,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout titleBar, @NonNull TextView tvBindGetCode,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etBindAccount = etBindAccount;
    this.etBindCode = etBindCode;
    this.ivBack = ivBack;
    this.llBindBottom = llBindBottom;
    this.llBindFragmentVerify = llBindFragmentVerify;
    this.llRoot = llRoot;
    this.titleBar = titleBar;
    this.tvBindGetCode = tvBindGetCode;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching, when asked for, is a separate addView
    // call so that bind always receives the new layout's own root.
    View root = inflater.inflate(R.layout.login_activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Assigned only on the failure paths; every break follows an assignment, so id is definitely
    // set when the code after the block reads it.
    int id;
    missingId: {
      Button btnBind = ViewBindings.findChildViewById(rootView, R.id.btn_bind);
      if (btnBind == null) {
        id = R.id.btn_bind;
        break missingId;
      }

      EditText etBindAccount = ViewBindings.findChildViewById(rootView, R.id.et_bind_account);
      if (etBindAccount == null) {
        id = R.id.et_bind_account;
        break missingId;
      }

      EditText etBindCode = ViewBindings.findChildViewById(rootView, R.id.et_bind_code);
      if (etBindCode == null) {
        id = R.id.et_bind_code;
        break missingId;
      }

      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        id = R.id.iv_back;
        break missingId;
      }

      LinearLayout llBindBottom = ViewBindings.findChildViewById(rootView, R.id.ll_bind_bottom);
      if (llBindBottom == null) {
        id = R.id.ll_bind_bottom;
        break missingId;
      }

      LinearLayout llBindFragmentVerify = ViewBindings.findChildViewById(rootView, R.id.ll_bind_fragment_verify);
      if (llBindFragmentVerify == null) {
        id = R.id.ll_bind_fragment_verify;
        break missingId;
      }

      // Not looked up: the root itself is exposed as llRoot, so this step cannot fail on a missing
      // id, only on a root that is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      // The title bar here is a RelativeLayout; if the layout declares another type for this id,
      // the assignment throws ClassCastException.
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }

      TextView tvBindGetCode = ViewBindings.findChildViewById(rootView, R.id.tv_bind_get_code);
      if (tvBindGetCode == null) {
        id = R.id.tv_bind_get_code;
        break missingId;
      }

      TextView tvSkip = ViewBindings.findChildViewById(rootView, R.id.tv_skip);
      if (tvSkip == null) {
        id = R.id.tv_skip;
        break missingId;
      }

      // Reached only after all nine lookups succeed; for example, if tv_skip alone is absent,
      // every earlier view is found, id becomes R.id.tv_skip and nothing is constructed.
      return new LoginActivityBindPhoneBinding((LinearLayout) rootView, btnBind, etBindAccount,
          etBindCode, ivBack, llBindBottom, llBindFragmentVerify, llRoot, titleBar, tvBindGetCode,
          tvSkip);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message ends with that full name and points straight at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
