/*
 * Binds a content section with a ConstraintLayout root and three buttons: have-account,
 * select-baby and visitor. Besides its own inflate overloads,
 * LoginActivityBabyInfoCollectBinding.bind calls this bind on the included view, so a button
 * missing here makes the outer bind fail too. bind checks the three ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.dorrotor.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LoginContentBabyInfoCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHaveAccount;

  @NonNull
  public final Button btnSelectBaby;

  @NonNull
  public final Button visitor;

  private LoginContentBabyInfoCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHaveAccount, @NonNull Button btnSelectBaby, @NonNull Button visitor) {
    this.rootView = rootView;
    this.btnHaveAccount = btnHaveAccount;
    this.btnSelectBaby = btnSelectBaby;
    this.visitor = visitor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginContentBabyInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginContentBabyInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.login_content_baby_info_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginContentBabyInfoCollectBinding bind(@NonNull View rootView) {
    // Set only on a failure path and read only after the labeled block.
    int id;
    missingId: {
      Button btnHaveAccount = ViewBindings.findChildViewById(rootView, R.id.btn_have_account);
      if (btnHaveAccount == null) {
        id = R.id.btn_have_account;
        break missingId;
      }

      Button btnSelectBaby = ViewBindings.findChildViewById(rootView, R.id.btn_select_baby);
      if (btnSelectBaby == null) {
        id = R.id.btn_select_baby;
        break missingId;
      }

      Button visitor = ViewBindings.findChildViewById(rootView, R.id.visitor);
      if (visitor == null) {
        id = R.id.visitor;
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; when reached from the activity binding, the
      // view passed in is the one found under R.id.baby_info_collect.
      return new LoginContentBabyInfoCollectBinding((ConstraintLayout) rootView, btnHaveAccount,
          btnSelectBaby, visitor);
    }
    // Example: if btn_have_account and btn_select_baby exist but visitor does not, id is
    // R.id.visitor and the message ends in id/visitor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
