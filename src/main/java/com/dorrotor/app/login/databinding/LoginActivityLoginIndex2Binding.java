/*
 * Wraps the login index layout, whose root is a FrameLayout, and exposes sixteen typed child
 * views. These are six debug buttons, a checkbox, a check frame, an image, a login layout, a debug
 * layout, two phone-login texts, a weixin login text, and two UnderLineTextView links for contract
 * and privacy. inflate builds the tree from R.layout.login_activity_login_index2 and passes its
 * root to bind. bind performs sixteen lookups in field order, throws on the first missing id and
 * otherwise returns a fully set instance. Every debug button is required like any other view, so a
 * layout that leaves one out cannot be bound.
 */
package com.dorrotor.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class LoginActivityLoginIndex2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of six debug buttons; bind treats each as required, so removing one from the layout makes
   * bind throw instead of leaving the field null.
   */
  @NonNull
  public final Button btnDebugBabay;

  @NonNull
  public final Button btnDebugLoginFail;

  @NonNull
  public final Button btnDebugLoginSuccess;

  @NonNull
  public final Button btnDebugMyBirthStatus;

  @NonNull
  public final Button btnDebugSwitchEnv;

  @NonNull
  public final Button btnDebugVisitor;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final ImageView ivNgmm;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final RelativeLayout rlDebug;

  /**
   * The layout must declare an UnderLineTextView, or a subclass, for tv_contract; a plain TextView
   * there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final UnderLineTextView tvContract;

  @NonNull
  public final TextView tvPhoneLogin1;

  @NonNull
  public final TextView tvPhoneLogin2;

  /**
   * Same type requirement as tvContract, applied to tv_privacy.
   */
  @NonNull
  public final UnderLineTextView tvPrivacy;

  @NonNull
  public final TextView tvWeixinLogin;

  private LoginActivityLoginIndex2Binding(@NonNull FrameLayout rootView, @NonNull Button btnDebugBabay,
      @NonNull Button btnDebugLoginFail, @NonNull Button btnDebugLoginSuccess,
      @NonNull Button btnDebugMyBirthStatus, @NonNull Button btnDebugSwitchEnv,
      @NonNull Button btnDebugVisitor, @NonNull CheckBox checkbox, @NonNull FrameLayout flCheck,
      @NonNull ImageView ivNgmm, @NonNull LinearLayout llLogin, @NonNull RelativeLayout rlDebug,
      @NonNull UnderLineTextView tvContract, @NonNull TextView tvPhoneLogin1,
      @NonNull TextView tvPhoneLogin2, @NonNull UnderLineTextView tvPrivacy,
      @NonNull TextView tvWeixinLogin) {
    this.rootView = rootView;
    this.btnDebugBabay = btnDebugBabay;
    this.btnDebugLoginFail = btnDebugLoginFail;
    this.btnDebugLoginSuccess = btnDebugLoginSuccess;
    this.btnDebugMyBirthStatus = btnDebugMyBirthStatus;
    this.btnDebugSwitchEnv = btnDebugSwitchEnv;
    this.btnDebugVisitor = btnDebugVisitor;
    this.checkbox = checkbox;
    this.flCheck = flCheck;
    this.ivNgmm = ivNgmm;
    this.llLogin = llLogin;
    this.rlDebug = rlDebug;
    this.tvContract = tvContract;
    this.tvPhoneLogin1 = tvPhoneLogin1;
    this.tvPhoneLogin2 = tvPhoneLogin2;
    this.tvPrivacy = tvPrivacy;
    this.tvWeixinLogin = tvWeixinLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityLoginIndex2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginIndex2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; when attachToParent is
    // true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity_login_index2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginIndex2Binding bind(@NonNull View rootView) {
    // Written only before a break, so after the labeled block it always holds the id that was not
    // found.
    int id;
    missingId: {
      // The six debug button lookups come first, so a layout without them fails here before any
      // login view is checked.
      Button btnDebugBabay = ViewBindings.findChildViewById(rootView, R.id.btn_debug_babay);
      if (btnDebugBabay == null) {
        id = R.id.btn_debug_babay;
        break missingId;
      }

      Button btnDebugLoginFail = ViewBindings.findChildViewById(rootView, R.id.btn_debug_login_fail);
      if (btnDebugLoginFail == null) {
        id = R.id.btn_debug_login_fail;
        break missingId;
      }

      Button btnDebugLoginSuccess = ViewBindings.findChildViewById(rootView, R.id.btn_debug_login_success);
      if (btnDebugLoginSuccess == null) {
        id = R.id.btn_debug_login_success;
        break missingId;
      }

      Button btnDebugMyBirthStatus = ViewBindings.findChildViewById(rootView, R.id.btn_debug_my_birth_status);
      if (btnDebugMyBirthStatus == null) {
        id = R.id.btn_debug_my_birth_status;
        break missingId;
      }

      Button btnDebugSwitchEnv = ViewBindings.findChildViewById(rootView, R.id.btn_debug_switch_env);
      if (btnDebugSwitchEnv == null) {
        id = R.id.btn_debug_switch_env;
        break missingId;
      }

      Button btnDebugVisitor = ViewBindings.findChildViewById(rootView, R.id.btn_debug_visitor);
      if (btnDebugVisitor == null) {
        id = R.id.btn_debug_visitor;
        break missingId;
      }

      // Found by id only; the checkbox's state is not read here, so any checked default comes from
      // the layout.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
      if (checkbox == null) {
        id = R.id.checkbox;
        break missingId;
      }

      FrameLayout flCheck = ViewBindings.findChildViewById(rootView, R.id.fl_check);
      if (flCheck == null) {
        id = R.id.fl_check;
        break missingId;
      }

      ImageView ivNgmm = ViewBindings.findChildViewById(rootView, R.id.iv_ngmm);
      if (ivNgmm == null) {
        id = R.id.iv_ngmm;
        break missingId;
      }

      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, R.id.ll_login);
      if (llLogin == null) {
        id = R.id.ll_login;
        break missingId;
      }

      RelativeLayout rlDebug = ViewBindings.findChildViewById(rootView, R.id.rl_debug);
      if (rlDebug == null) {
        id = R.id.rl_debug;
        break missingId;
      }

      // findChildViewById returns the declared type, so the cast to UnderLineTextView happens at
      // this assignment.
      UnderLineTextView tvContract = ViewBindings.findChildViewById(rootView, R.id.tv_contract);
      if (tvContract == null) {
        id = R.id.tv_contract;
        break missingId;
      }

      TextView tvPhoneLogin1 = ViewBindings.findChildViewById(rootView, R.id.tv_phone_login1);
      if (tvPhoneLogin1 == null) {
        id = R.id.tv_phone_login1;
        break missingId;
      }

      TextView tvPhoneLogin2 = ViewBindings.findChildViewById(rootView, R.id.tv_phone_login2);
      if (tvPhoneLogin2 == null) {
        id = R.id.tv_phone_login2;
        break missingId;
      }

      UnderLineTextView tvPrivacy = ViewBindings.findChildViewById(rootView, R.id.tv_privacy);
      if (tvPrivacy == null) {
        id = R.id.tv_privacy;
        break missingId;
      }

      TextView tvWeixinLogin = ViewBindings.findChildViewById(rootView, R.id.tv_weixin_login);
      if (tvWeixinLogin == null) {
        id = R.id.tv_weixin_login;
        break missingId;
      }

      // The cast to FrameLayout is the only check on the root's type; unlike the login and
      // phone-binding screens, no field here aliases the root.
      return new LoginActivityLoginIndex2Binding((FrameLayout) rootView, btnDebugBabay,
          btnDebugLoginFail, btnDebugLoginSuccess, btnDebugMyBirthStatus, btnDebugSwitchEnv,
          btnDebugVisitor, checkbox, flCheck, ivNgmm, llLogin, rlDebug, tvContract, tvPhoneLogin1,
          tvPhoneLogin2, tvPrivacy, tvWeixinLogin);
    }
    // Worked case: with the six debug buttons and the checkbox found but fl_check absent, id is
    // R.id.fl_check and the message names fl_check; tv_privacy and the other later views are never
    // searched, so a second missing view shows up only once the first is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
