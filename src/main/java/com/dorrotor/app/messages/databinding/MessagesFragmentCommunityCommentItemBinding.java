/*
 * Binds one row of the community comment list: a RelativeLayout with an avatar, avatar tag, name,
 * time, message text and photo, a "more" text, and a container and text for the user's own
 * message. inflate loads R.layout.messages_fragment_community_comment_item and passes the root to
 * bind. bind resolves each child by id in declaration order and throws, naming the first that is
 * absent. Unlike the other children, itemLayout is not looked up; it is the root itself, so
 * rootView and itemLayout point at the same view.
 */
package com.dorrotor.app.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class MessagesFragmentCommunityCommentItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout yourMessageContainer;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final ImageView headTag;

  @NonNull
  public final EmojiconTextView messageContent;

  @NonNull
  public final ImageView messagePhoto;

  @NonNull
  public final EmojiconTextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView more;

  @NonNull
  public final EmojiconTextView yourMessageText;

  public MessagesFragmentCommunityCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout yourMessageContainer, @NonNull RelativeLayout itemLayout,
      @NonNull CircleImageView head, @NonNull ImageView headTag,
      @NonNull EmojiconTextView messageContent, @NonNull ImageView messagePhoto,
      @NonNull EmojiconTextView name, @NonNull TextView time, @NonNull TextView more,
      @NonNull EmojiconTextView yourMessageText) {
    this.rootView = rootView;
    this.yourMessageContainer = yourMessageContainer;
    this.itemLayout = itemLayout;
    this.head = head;
    this.headTag = headTag;
    this.messageContent = messageContent;
    this.messagePhoto = messagePhoto;
    this.name = name;
    this.time = time;
    this.more = more;
    this.yourMessageText = yourMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, the row is created with the parent's layout params but left
   * unattached. With true, the parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static MessagesFragmentCommunityCommentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messages_fragment_community_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesFragmentCommunityCommentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The notification row binding also requires this id and tv_messages_yourMessage, so both
      // row layouts must declare views under those two ids.
      id = R.id.ll_messages_yourMessage;
      LinearLayout yourMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (yourMessageContainer == null) {
        break missingId;
      }
      // This cast runs after the first lookup but before the rest. A root that has this container
      // but is not a RelativeLayout therefore fails with ClassCastException before any other child
      // is checked.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.messages_frag_com_comment_item_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_comment_item_head_tag;
      ImageView headTag = ViewBindings.findChildViewById(rootView, id);
      if (headTag == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_comment_item_message_content;
      EmojiconTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_comment_item_message_photo;
      ImageView messagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (messagePhoto == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_comment_item_name;
      EmojiconTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_comment_item_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_noti_item_message_more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }
      id = R.id.tv_messages_yourMessage;
      EmojiconTextView yourMessageText = ViewBindings.findChildViewById(rootView, id);
      if (yourMessageText == null) {
        break missingId;
      }
      return new MessagesFragmentCommunityCommentItemBinding((RelativeLayout) rootView,
          yourMessageContainer, itemLayout, head, headTag, messageContent, messagePhoto, name, time,
          more, yourMessageText);
    }
    // Reached only through break. The message carries the full resource name of the missing child,
    // for example the one for head if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
