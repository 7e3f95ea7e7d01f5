/*
 * Holds typed references to the views of the messages_activity_setting layout under a LinearLayout
 * root. These are an included title wrapped in MessagesCommonTitleBinding, a Button, and three
 * TextViews. inflate creates the tree and passes its root to bind. bind finds the five children by
 * ID in a fixed order and builds the nested title binding as soon as its root is found. It throws
 * a NullPointerException naming the first child it cannot find.
 */
package com.dorrotor.app.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class MessagesActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MessagesCommonTitleBinding messagesActivitySettingTitle;

  /**
   * Declared as Button, so the view with this ID must be a Button or a subclass of it, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final Button switchNotification;

  @NonNull
  public final TextView tvSwitchStatus;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTermStatus;

  /**
   * Stores the arguments without checking them; bind is the path that guarantees they are
   * non-null.
   */
  public MessagesActivitySettingBinding(@NonNull LinearLayout root,
      @NonNull MessagesCommonTitleBinding messagesActivitySettingTitle,
      @NonNull Button switchNotification, @NonNull TextView tvSwitchStatus, @NonNull TextView tvTerm,
      @NonNull TextView tvTermStatus) {
    this.root = root;
    this.messagesActivitySettingTitle = messagesActivitySettingTitle;
    this.switchNotification = switchNotification;
    this.tvSwitchStatus = tvSwitchStatus;
    this.tvTerm = tvTerm;
    this.tvTermStatus = tvTermStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessagesActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is not attached and gets no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done on the next line rather than by the inflater; a non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.messages_activity_setting, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing view.
    int id;
    missingId: {
      // A failure at any step leaves id holding that step's ID, so the thrown message names it;
      // the lookups after it are skipped.
      id = R.id.messages_activity_setting_title;
      View messagesActivitySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivitySettingTitle == null) {
        break missingId;
      }
      // Runs the title layout's own bind on its root right away; an exception there propagates
      // before switch_notification is looked up.
      MessagesCommonTitleBinding binding_messagesActivitySettingTitle = MessagesCommonTitleBinding.bind(messagesActivitySettingTitle);

      id = R.id.switch_notification;
      Button switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.tv_switch_status;
      TextView tvSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchStatus == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tv_term_status;
      TextView tvTermStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTermStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new MessagesActivitySettingBinding((LinearLayout) rootView,
          binding_messagesActivitySettingTitle, switchNotification, tvSwitchStatus, tvTerm,
          tvTermStatus);
    }
    // getResourceName gives the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
