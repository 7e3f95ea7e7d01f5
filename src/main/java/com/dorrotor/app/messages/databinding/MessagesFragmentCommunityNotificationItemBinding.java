/*
 * Binds one row of the community notification list: a RelativeLayout with an avatar inside its own
 * container, an avatar tag, name, time, message text and photo, and a container and text for the
 * user's own message. inflate loads R.layout.messages_fragment_community_notification_item and
 * hands the root to bind. bind looks up nine children by id and throws, naming the first missing
 * one. The fields mirror the comment row binding, except this row has headContainer where that one
 * has itemLayout and more.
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

public final class MessagesFragmentCommunityNotificationItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout yourMessageContainer;

  @NonNull
  public final CircleImageView head;

  /**
   * Found by its own id, unlike the comment row's itemLayout, which is the root itself.
   */
  @NonNull
  public final RelativeLayout headContainer;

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
  public final EmojiconTextView yourMessageText;

  public MessagesFragmentCommunityNotificationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout yourMessageContainer, @NonNull CircleImageView head,
      @NonNull RelativeLayout headContainer, @NonNull ImageView headTag,
      @NonNull EmojiconTextView messageContent, @NonNull ImageView messagePhoto,
      @NonNull EmojiconTextView name, @NonNull TextView time,
      @NonNull EmojiconTextView yourMessageText) {
    this.rootView = rootView;
    this.yourMessageContainer = yourMessageContainer;
    this.head = head;
    this.headContainer = headContainer;
    this.headTag = headTag;
    this.messageContent = messageContent;
    this.messagePhoto = messagePhoto;
    this.name = name;
    this.time = time;
    this.yourMessageText = yourMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, the parent must be non-null, since addView is called on it. With
   * false, the row gets layout params from parent but stays detached.
   */
  @NonNull
  public static MessagesFragmentCommunityNotificationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messages_fragment_community_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesFragmentCommunityNotificationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check breaks out before the next lookup, so at most one missing id is reported per
    // call. Supplying that view may then expose the next missing one.
    missingId: {
      // The comment row binding requires this same id, so both row layouts must declare a view
      // with it.
      id = R.id.ll_messages_yourMessage;
      LinearLayout yourMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (yourMessageContainer == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_noti_item_head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_noti_item_head_container;
      RelativeLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_noti_item_head_tag;
      ImageView headTag = ViewBindings.findChildViewById(rootView, id);
      if (headTag == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_noti_item_message_content;
      EmojiconTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_noti_item_message_photo;
      ImageView messagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (messagePhoto == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_noti_item_name;
      EmojiconTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.messages_frag_com_noti_item_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      id = R.id.tv_messages_yourMessage;
      EmojiconTextView yourMessageText = ViewBindings.findChildViewById(rootView, id);
      if (yourMessageText == null) {
        break missingId;
      }
      // The cast happens only after all nine lookups succeed. A root that is not a RelativeLayout
      // therefore throws ClassCastException here rather than the missing-view error.
      return new MessagesFragmentCommunityNotificationItemBinding((RelativeLayout) rootView,
          yourMessageContainer, head, headContainer, headTag, messageContent, messagePhoto, name,
          time, yourMessageText);
    }
    // Runs only when a lookup failed. getResourceName gives the package-qualified name, for
    // example the name for messages_frag_com_noti_item_time if the time view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
