/*
 * Holds typed references to the views of the messages_activity_wealth layout under a LinearLayout
 * root. These are a RecyclerView, a SmartRefreshLayout, and an included title wrapped in
 * MessagesCommonTitleBinding. inflate builds the tree and hands its root to bind. bind finds the
 * three children in order and builds the binding only when all exist; otherwise it throws with the
 * name of the first missing one.
 */
package com.dorrotor.app.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MessagesActivityWealthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView messagesActivityAssertRecycler;

  /**
   * bind looks up this view and the RecyclerView separately by ID under rootView, so their nesting
   * in the layout does not affect the lookup.
   */
  @NonNull
  public final SmartRefreshLayout messagesActivityAssertRefresh;

  @NonNull
  public final MessagesCommonTitleBinding messagesActivityAssertTitle;

  public MessagesActivityWealthBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView messagesActivityAssertRecycler,
      @NonNull SmartRefreshLayout messagesActivityAssertRefresh,
      @NonNull MessagesCommonTitleBinding messagesActivityAssertTitle) {
    this.root = root;
    this.messagesActivityAssertRecycler = messagesActivityAssertRecycler;
    this.messagesActivityAssertRefresh = messagesActivityAssertRefresh;
    this.messagesActivityAssertTitle = messagesActivityAssertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessagesActivityWealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesActivityWealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent gives the root its layout
    // parameters.
    View root = inflater.inflate(R.layout.messages_activity_wealth, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesActivityWealthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing view.
    int id;
    missingId: {
      // Lookups run recycler, refresh, then title. For example, if the recycler and refresh views
      // exist but the title does not, id is R.id.messages_activity_assert_title at the break.
      id = R.id.messages_activity_assert_recycler;
      RecyclerView messagesActivityAssertRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityAssertRecycler == null) {
        break missingId;
      }

      id = R.id.messages_activity_assert_refresh;
      SmartRefreshLayout messagesActivityAssertRefresh = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityAssertRefresh == null) {
        break missingId;
      }

      id = R.id.messages_activity_assert_title;
      View messagesActivityAssertTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityAssertTitle == null) {
        break missingId;
      }
      // The title's own bind runs on its root; if it throws, that exception propagates instead of
      // the message below.
      MessagesCommonTitleBinding binding_messagesActivityAssertTitle = MessagesCommonTitleBinding.bind(messagesActivityAssertTitle);

      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new MessagesActivityWealthBinding((LinearLayout) rootView,
          messagesActivityAssertRecycler, messagesActivityAssertRefresh,
          binding_messagesActivityAssertTitle);
    }
    // Reached only through a break; the message names the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
