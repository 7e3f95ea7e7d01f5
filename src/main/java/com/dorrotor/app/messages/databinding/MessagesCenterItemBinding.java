/*
 * Wraps one message-center row, whose root is a MessageCenterItemView, and holds typed references
 * to its six child views so callers can set them without repeated lookups. bind looks up each
 * child by id in a fixed order and fails on the first one that is absent. The constructor only
 * stores what it is given, so bind is the path that checks the views exist.
 */
package com.dorrotor.app.messages.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.app.messages.index.widget.MessageCenterItemView;
import com.ralvavan.niangaomama.R;

public final class MessagesCenterItemBinding implements ViewBinding {
  /**
   * The row's root view, also returned by getRoot. bind casts the given view to this type, so
   * binding any other kind of view fails with a ClassCastException.
   */
  @NonNull
  public final MessageCenterItemView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView time;

  public MessagesCenterItemBinding(@NonNull MessageCenterItemView rootView,
      @NonNull LinearLayout content, @NonNull ImageView icon, @NonNull TextView message,
      @NonNull TextView name, @NonNull TextView notice, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.message = message;
    this.name = name;
    this.notice = notice;
    this.time = time;
  }

  @Override
  @NonNull
  public MessageCenterItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesCenterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run content, icon, message, name, notice, time. If both icon and time are
    // absent, only icon is named in the error, because the first null ends this block.
    missingId: {
      id = R.id.messages_center_item_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.messages_center_item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.messages_center_item_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.messages_center_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.messages_center_item_notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }
      id = R.id.messages_center_item_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      return new MessagesCenterItemBinding((MessageCenterItemView) rootView, content, icon, message,
          name, notice, time);
    }
    // getResourceName turns the numeric id left in id into its resource name for the message. It
    // throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
