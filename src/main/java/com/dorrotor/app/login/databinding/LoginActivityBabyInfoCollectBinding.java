/*
 * Inflates or binds the baby-info-collect activity layout and keeps typed references to its
 * CoordinatorLayout root, a floating action button, a toolbar and an included content section.
 * Both inflate overloads end in bind, which looks up each required view in a fixed order. It
 * either returns an instance with every field set or throws, naming the first view it could not
 * find. The included section is wrapped by calling LoginContentBabyInfoCollectBinding.bind on its
 * root, so that section's buttons are checked as part of this bind.
 */
package com.dorrotor.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvavan.niangaomama.R;

public final class LoginActivityBabyInfoCollectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the included section's binding rather than its raw view, so its buttons are reached
   * through this field.
   */
  @NonNull
  public final LoginContentBabyInfoCollectBinding babyInfoCollect;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Toolbar toolbar;

  private LoginActivityBabyInfoCollectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoginContentBabyInfoCollectBinding babyInfoCollect,
      @NonNull FloatingActionButton fab, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.babyInfoCollect = babyInfoCollect;
    this.fab = fab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBabyInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBabyInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters, while
    // attaching is left to the next lines; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.login_activity_baby_info_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBabyInfoCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View babyInfoCollect = ViewBindings.findChildViewById(rootView, R.id.baby_info_collect);
      if (babyInfoCollect == null) {
        id = R.id.baby_info_collect;
        break missingId;
      }
      // A button missing inside the included section makes the nested bind throw here, before fab
      // or toolbar are looked up.
      LoginContentBabyInfoCollectBinding babyInfoCollectBinding = LoginContentBabyInfoCollectBinding.bind(babyInfoCollect);

      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
      if (fab == null) {
        id = R.id.fab;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new LoginActivityBabyInfoCollectBinding((CoordinatorLayout) rootView,
          babyInfoCollectBinding, fab, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
