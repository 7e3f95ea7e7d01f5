/*
 * Holds typed references to the views of the login_fragment_activate_wxlogin_new layout, whose
 * root is a RelativeLayout. inflate builds the view tree from that layout and hands its root to
 * bind. bind looks up sixteen child views by ID in a fixed order and calls the constructor only
 * when every one of them is found; otherwise it throws. Callers then reach each view through the
 * public final fields and the whole tree through getRoot.
 */
package com.dorrotor.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LoginFragmentActivateWxloginNewBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; bind fills it with the passed-in root view cast to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final ImageView ivNgmm;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLookLook;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final UnderLineTextView tvContract;

  @NonNull
  public final UnderLineTextView tvLoginPolicy;

  @NonNull
  public final TextView tvOneLogin;

  @NonNull
  public final TextView tvPhoneLogin2;

  @NonNull
  public final UnderLineTextView tvPrivacy;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout tvWeixinLogin;

  public LoginFragmentActivateWxloginNewBinding(@NonNull RelativeLayout root,
      @NonNull CheckBox checkbox, @NonNull FrameLayout flCheck, @NonNull ImageView ivNgmm,
      @NonNull LinearLayout llCheck, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llLookLook, @NonNull LinearLayout llTop,
      @NonNull TextView phoneNumber, @NonNull UnderLineTextView tvContract,
      @NonNull UnderLineTextView tvLoginPolicy, @NonNull TextView tvOneLogin,
      @NonNull TextView tvPhoneLogin2, @NonNull UnderLineTextView tvPrivacy,
      @NonNull TextView tvSummary, @NonNull TextView tvTitle,
      @NonNull LinearLayout tvWeixinLogin) {
    this.root = root;
    this.checkbox = checkbox;
    this.flCheck = flCheck;
    this.ivNgmm = ivNgmm;
    this.llCheck = llCheck;
    this.llLogin = llLogin;
    this.llLookLook = llLookLook;
    this.llTop = llTop;
    this.phoneNumber = phoneNumber;
    this.tvContract = tvContract;
    this.tvLoginPolicy = tvLoginPolicy;
    this.tvOneLogin = tvOneLogin;
    this.tvPhoneLogin2 = tvPhoneLogin2;
    this.tvPrivacy = tvPrivacy;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
    this.tvWeixinLogin = tvWeixinLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginFragmentActivateWxloginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, while a non-null parent
    // still supplies the layout parameters for the root; attaching, when asked for, happens on the
    // next line.
    View root = inflater.inflate(R.layout.login_fragment_activate_wxlogin_new, parent, false);
    // A true attachToParent with a null parent makes parent.addView throw NullPointerException, so
    // callers without a parent must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the returned root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static LoginFragmentActivateWxloginNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing view.
    int id;
    // Each break leaves this labeled block with id still set to the view that was not found; the
    // block ends in a return, so the lines after it run only after a break.
    missingId: {
      // Lookups run in this order and stop at the first missing view, so the error names only that
      // one. For example, if checkbox exists but flCheck does not, id holds R.id.flCheck at the
      // break and the message names that entry.
      id = R.id.checkbox;
      // findChildViewById searches the views below rootView and returns null when none has this
      // ID; the result is typed by the assignment, so a view of another class under this ID raises
      // ClassCastException.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.flCheck;
      FrameLayout flCheck = ViewBindings.findChildViewById(rootView, id);
      if (flCheck == null) {
        break missingId;
      }

      id = R.id.iv_ngmm;
      ImageView ivNgmm = ViewBindings.findChildViewById(rootView, id);
      if (ivNgmm == null) {
        break missingId;
      }

      id = R.id.llCheck;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.llLookLook;
      LinearLayout llLookLook = ViewBindings.findChildViewById(rootView, id);
      if (llLookLook == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.tvContract;
      UnderLineTextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tv_login_policy;
      UnderLineTextView tvLoginPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPolicy == null) {
        break missingId;
      }

      id = R.id.tvOneLogin;
      TextView tvOneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOneLogin == null) {
        break missingId;
      }

      id = R.id.tvPhoneLogin2;
      TextView tvPhoneLogin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin2 == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      UnderLineTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeixinLogin;
      LinearLayout tvWeixinLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixinLogin == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root class makes this
      // throw ClassCastException after all lookups have passed.
      return new LoginFragmentActivateWxloginNewBinding((RelativeLayout) rootView, checkbox,
          flCheck, ivNgmm, llCheck, llLogin, llLookLook, llTop, phoneNumber, tvContract,
          tvLoginPolicy, tvOneLogin, tvPhoneLogin2, tvPrivacy, tvSummary, tvTitle, tvWeixinLogin);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than a dedicated type, so callers
    // that want to catch it must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
