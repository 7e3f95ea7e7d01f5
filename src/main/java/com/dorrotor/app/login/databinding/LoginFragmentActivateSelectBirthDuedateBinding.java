/*
 * Binds the views of layout login_fragment_activate_select_birth_duedate: a due date container,
 * its text and a menses entry. inflate builds the layout, and bind checks that all three children
 * exist before returning the binding. The first one missing makes bind throw with that view's
 * resource name.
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
 * View binding of layout login_fragment_activate_select_birth_duedate.
 */
public final class LoginFragmentActivateSelectBirthDuedateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dueDateContainer;

  @NonNull
  public final TextView dueDateText;

  @NonNull
  public final TextView mensesEntry;

  private LoginFragmentActivateSelectBirthDuedateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dueDateContainer, @NonNull TextView dueDateText, @NonNull TextView mensesEntry) {
    this.rootView = rootView;
    this.dueDateContainer = dueDateContainer;
    this.dueDateText = dueDateText;
    this.mensesEntry = mensesEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentActivateSelectBirthDuedateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentActivateSelectBirthDuedateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout params; attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_fragment_activate_select_birth_duedate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentActivateSelectBirthDuedateBinding bind(@NonNull View rootView) {
    // The last ID tried survives the break, which is how the error message knows which view was
    // absent.
    int id;
    // Each lookup is checked in layout order, and a null jumps past the return to the throw.
    missingId: {
      id = R.id.due_date_container;
      LinearLayout dueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueDateContainer == null) {
        break missingId;
      }

      id = R.id.due_date_text;
      TextView dueDateText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateText == null) {
        break missingId;
      }

      id = R.id.menses_entry;
      TextView mensesEntry = ViewBindings.findChildViewById(rootView, id);
      if (mensesEntry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LoginFragmentActivateSelectBirthDuedateBinding((LinearLayout) rootView, dueDateContainer, dueDateText, mensesEntry);
    }
    // For example, a layout lacking menses_entry makes the message end in id/menses_entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
