/*
 * Binds the community notification screen: a LinearLayout root holding a RecyclerView and a
 * SmartRefreshLayout. inflate loads R.layout.messages_fragment_community_notification and passes
 * the root to bind. bind requires both children and throws, naming whichever is absent first.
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

public final class MessagesFragmentCommunityNotificationBinding implements ViewBinding {
  /**
   * The screen's root. bind casts the given view to LinearLayout, so another root type fails with
   * ClassCastException after both children are found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  public MessagesFragmentCommunityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesFragmentCommunityNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching the root. The addView below is the only attach.
    View root = inflater.inflate(R.layout.messages_fragment_community_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesFragmentCommunityNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The recycler is checked before refresh, so if both are absent the error names the recycler
      // id.
      id = R.id.messages_fragment_community_notification_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.messages_fragment_community_notification_refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      return new MessagesFragmentCommunityNotificationBinding((LinearLayout) rootView, recycler,
          refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
