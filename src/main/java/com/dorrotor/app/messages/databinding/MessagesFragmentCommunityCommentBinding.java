/*
 * Binds the community comment screen: a FrameLayout holding a RecyclerView, a SmartRefreshLayout,
 * and a reply row with an emoji-capable edit box and a button. inflate builds the layout from
 * R.layout.messages_fragment_community_comment and hands the root to bind. bind finds the five
 * children by id and either returns a binding or throws, naming the first missing one. The fields
 * are final and set once, so a binding stays tied to the view tree it was made from.
 */
package com.dorrotor.app.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public final class MessagesFragmentCommunityCommentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView replyButton;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final EmojiconEditText replyEdit;

  public MessagesFragmentCommunityCommentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refresh,
      @NonNull TextView replyButton, @NonNull LinearLayout replyContainer,
      @NonNull EmojiconEditText replyEdit) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.replyButton = replyButton;
    this.replyContainer = replyContainer;
    this.replyEdit = replyEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null, since
   * parent.addView is called on it directly.
   */
  @NonNull
  public static MessagesFragmentCommunityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params suited to it, while false keeps it
    // from attaching. Attaching is done by hand just below, so the root can be bound either way.
    View root = inflater.inflate(R.layout.messages_fragment_community_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesFragmentCommunityCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run recycler, refresh, reply button, reply container, reply edit. The id of the
    // first null is what ends up in the error message.
    missingId: {
      id = R.id.messages_fragment_community_comment_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.messages_fragment_community_comment_refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      id = R.id.messages_fragment_community_comment_reply_btn;
      TextView replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }
      id = R.id.messages_fragment_community_comment_reply_container;
      LinearLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }
      id = R.id.messages_fragment_community_comment_reply_edit;
      EmojiconEditText replyEdit = ViewBindings.findChildViewById(rootView, id);
      if (replyEdit == null) {
        break missingId;
      }
      return new MessagesFragmentCommunityCommentBinding((FrameLayout) rootView, recycler, refresh,
          replyButton, replyContainer, replyEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
