/*
 * Typed view holder for the guest phone bind layout, exposing its Button, CheckBox, two EditTexts,
 * underlined texts, title bar and containers as public final fields. inflate builds the tree and
 * passes it to bind. bind resolves fourteen children by id in a fixed order, reuses the root
 * itself as rootContainer, and hands all sixteen references to the constructor. The first child
 * not found stops the walk and throws a NullPointerException naming its id, so nothing is
 * constructed from a partial layout.
 */
package com.dorrotor.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.UnderLineTextView;
import com.ralvavan.niangaomama.R;

public final class LoginActivityGuestPhoneBindBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final CheckBox checkbox;

  /**
   * etAccount and etCode share the EditText type; only their ids, et_account and et_code, tell
   * them apart in bind.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCheck;

  /**
   * Not a separate child: bind sets it to the same RelativeLayout object as rootView, so both
   * fields refer to one view.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * tvContract and tvPrivacy share the UnderLineTextView type and are found by the ids tvContract
   * and tvPrivacy.
   */
  @NonNull
  public final UnderLineTextView tvContract;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final UnderLineTextView tvPrivacy;

  @NonNull
  public final TextView tvSkip;

  /**
   * Argument order must match the call at the end of bind; several parameters share a type, so a
   * swap still compiles but puts views in the wrong fields.
   */
  public LoginActivityGuestPhoneBindBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBind, @NonNull CheckBox checkbox, @NonNull EditText etAccount,
      @NonNull EditText etCode, @NonNull FrameLayout flCheck, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCheck,
      @NonNull RelativeLayout rootContainer, @NonNull LinearLayout llVerify,
      @NonNull RelativeLayout titleBar, @NonNull UnderLineTextView tvContract,
      @NonNull TextView tvGetCode, @NonNull UnderLineTextView tvPrivacy, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.checkbox = checkbox;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.flCheck = flCheck;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.llCheck = llCheck;
    this.rootContainer = rootContainer;
    this.llVerify = llVerify;
    this.titleBar = titleBar;
    this.tvContract = tvContract;
    this.tvGetCode = tvGetCode;
    this.tvPrivacy = tvPrivacy;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityGuestPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityGuestPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attaching is done by addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.login_activity_guest_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityGuestPhoneBindBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run in declaration order, so with btn_bind present but checkbox and et_code both
      // absent, the error names checkbox.
      id = com.ralvavan.niangaomama.R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.flCheck;
      FrameLayout flCheck = ViewBindings.findChildViewById(rootView, id);
      if (flCheck == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.llCheck;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      // No lookup is needed for this field because the root is reused, so this step cannot break
      // out; it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = com.ralvavan.niangaomama.R.id.ll_verify;
      LinearLayout llVerify = ViewBindings.findChildViewById(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.tvContract;
      UnderLineTextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.tvPrivacy;
      UnderLineTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = com.ralvavan.niangaomama.R.id.tv_skip;
      // This is the last of the fourteen lookups; passing it means every required child exists.
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object assigned to rootContainer above.
      return new LoginActivityGuestPhoneBindBinding((RelativeLayout) rootView, btnBind, checkbox,
          etAccount, etCode, flCheck, ivBack, llBottom, llCheck, rootContainer, llVerify, titleBar,
          tvContract, tvGetCode, tvPrivacy, tvSkip);
    }
    // Yields "package:type/entry", e.g. "com.ralvavan.niangaomama:id/btn_bind" when the bind
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
