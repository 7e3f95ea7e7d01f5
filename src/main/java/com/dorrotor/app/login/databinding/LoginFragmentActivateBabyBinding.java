/*
 * Binds the views of layout login_fragment_activate_baby to typed fields so callers need no
 * lookups of their own. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up the six required children by ID in a fixed order, and it builds the binding only when
 * all of them are found. Otherwise it throws, naming the first ID it could not find. getRoot
 * returns the root, cast to LinearLayout, which a caller puts on screen.
 */
package com.dorrotor.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

/**
 * View binding of layout login_fragment_activate_baby.
 */
public final class LoginFragmentActivateBabyBinding implements ViewBinding {
  /**
   * Outer view of the layout, reachable only through getRoot, while the children are the public
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final LinearLayout llExistingLogin;

  @NonNull
  public final ImageView ivBorn;

  @NonNull
  public final ImageView ivPregnant;

  @NonNull
  public final ImageView ivTrying;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private, so instances come only from bind, and every field is non-null once built.
   */
  private LoginFragmentActivateBabyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSummary, @NonNull LinearLayout llExistingLogin, @NonNull ImageView ivBorn, @NonNull ImageView ivPregnant, @NonNull ImageView ivTrying, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.tvSummary = tvSummary;
    this.llExistingLogin = llExistingLogin;
    this.ivBorn = ivBorn;
    this.ivPregnant = ivPregnant;
    this.ivTrying = ivTrying;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentActivateBabyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentActivateBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is asked for, so the parent still supplies layout
    // params and the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.login_fragment_activate_baby, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentActivateBabyBinding bind(@NonNull View rootView) {
    // Holds the ID last tried, so after a break it names the view that was missing.
    int id;
    // Any null lookup breaks out to the throw below; the block is left normally only by the
    // return.
    missingId: {
      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.ll_existing_login;
      LinearLayout llExistingLogin = ViewBindings.findChildViewById(rootView, id);
      if (llExistingLogin == null) {
        break missingId;
      }

      id = R.id.iv_born;
      ImageView ivBorn = ViewBindings.findChildViewById(rootView, id);
      if (ivBorn == null) {
        break missingId;
      }

      id = R.id.iv_pregnant;
      ImageView ivPregnant = ViewBindings.findChildViewById(rootView, id);
      if (ivPregnant == null) {
        break missingId;
      }

      id = R.id.iv_trying;
      ImageView ivTrying = ViewBindings.findChildViewById(rootView, id);
      if (ivTrying == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new LoginFragmentActivateBabyBinding((LinearLayout) rootView, tvSummary, llExistingLogin, ivBorn, ivPregnant, ivTrying, tvSkip);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing iv_born ends the
    // message with id/iv_born.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
