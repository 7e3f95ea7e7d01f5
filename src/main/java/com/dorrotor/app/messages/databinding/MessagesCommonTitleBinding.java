/*
 * Binds the shared message title bar: a MessageTitleBar root plus its back image, content text and
 * setting text. bind finds the three children by id, reports the first absent one by resource
 * name, and casts the root, so the view passed in must be a MessageTitleBar.
 */
package com.dorrotor.app.messages.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.app.messages.common.MessageTitleBar;
import com.ralvavan.niangaomama.R;

public final class MessagesCommonTitleBinding implements ViewBinding {
  @NonNull
  public final MessageTitleBar rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView setting;

  public MessagesCommonTitleBinding(@NonNull MessageTitleBar rootView, @NonNull ImageView back,
      @NonNull TextView content, @NonNull TextView setting) {
    this.rootView = rootView;
    this.back = back;
    this.content = content;
    this.setting = setting;
  }

  @Override
  @NonNull
  public MessageTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesCommonTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this labeled block early skips the constructor call. The code after it therefore
    // runs only when a lookup returned null, with id still holding that view's id.
    missingId: {
      id = R.id.messages_common_title_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.messages_common_title_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.messages_common_title_setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }
      // All three children were found. The cast fails with ClassCastException if the root is not a
      // MessageTitleBar.
      return new MessagesCommonTitleBinding((MessageTitleBar) rootView, back, content, setting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
