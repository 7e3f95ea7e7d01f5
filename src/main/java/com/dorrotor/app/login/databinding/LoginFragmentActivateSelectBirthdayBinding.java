/*
 * Binds the two children of layout login_fragment_activate_select_birthday, a date container and
 * its text, under a LinearLayout root. inflate creates the layout and passes its root to bind.
 * bind returns the binding only if both children are found by ID, and otherwise throws with the
 * missing view's name.
 */
package com.dorrotor.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

/**
 * View binding of layout login_fragment_activate_select_birthday.
 */
public final class LoginFragmentActivateSelectBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView dateText;

  private LoginFragmentActivateSelectBirthdayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateContainer, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentActivateSelectBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentActivateSelectBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the method returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.login_fragment_activate_select_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentActivateSelectBirthdayBinding bind(@NonNull View rootView) {
    // Remembers the ID being searched so the throw can report it.
    int id;
    missingId: {
      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root of any type other than LinearLayout fails
      // the cast.
      return new LoginFragmentActivateSelectBirthdayBinding((LinearLayout) rootView, dateContainer, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing date_text yields a message ending in id/date_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
