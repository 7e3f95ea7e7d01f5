/*
 * Holds typed references to the views of the messages_activity_wealth_item layout under a
 * FrameLayout root: three TextViews, an ImageView and a plain View. inflate builds the tree,
 * attaching it to parent only when asked, and hands its root to bind. bind finds the five children
 * by ID in a fixed order and builds the binding only when all are present. inflate always takes a
 * parent argument and an attach flag.
 */
package com.dorrotor.app.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class MessagesActivityWealthItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView messagesActivityWealthItemContent;

  @NonNull
  public final ImageView messagesActivityWealthItemIcon;

  /**
   * Typed as plain View, so any view class under this ID passes bind.
   */
  @NonNull
  public final View messagesActivityWealthItemIconPoint;

  @NonNull
  public final TextView messagesActivityWealthItemName;

  @NonNull
  public final TextView messagesActivityWealthItemTime;

  /**
   * Stores the root and five views unchecked; bind supplies them only after each lookup has
   * succeeded.
   */
  public MessagesActivityWealthItemBinding(@NonNull FrameLayout root,
      @NonNull TextView messagesActivityWealthItemContent,
      @NonNull ImageView messagesActivityWealthItemIcon,
      @NonNull View messagesActivityWealthItemIconPoint,
      @NonNull TextView messagesActivityWealthItemName,
      @NonNull TextView messagesActivityWealthItemTime) {
    this.root = root;
    this.messagesActivityWealthItemContent = messagesActivityWealthItemContent;
    this.messagesActivityWealthItemIcon = messagesActivityWealthItemIcon;
    this.messagesActivityWealthItemIconPoint = messagesActivityWealthItemIconPoint;
    this.messagesActivityWealthItemName = messagesActivityWealthItemName;
    this.messagesActivityWealthItemTime = messagesActivityWealthItemTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessagesActivityWealthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while parent is non-null gives the root parent-derived layout parameters
    // without attaching it; attaching, if asked for, is done on the next line.
    View root = inflater.inflate(R.layout.messages_activity_wealth_item, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static MessagesActivityWealthItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing view.
    int id;
    // The block ends in a return, so the lines after it run only after a break.
    missingId: {
      // Lookups stop at the first missing view. For example, if content and icon are present but
      // icon_point is not, id is R.id.messages_activity_wealth_item_icon_point at the break and
      // only that name is reported.
      id = R.id.messages_activity_wealth_item_content;
      TextView messagesActivityWealthItemContent = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityWealthItemContent == null) {
        break missingId;
      }

      id = R.id.messages_activity_wealth_item_icon;
      ImageView messagesActivityWealthItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityWealthItemIcon == null) {
        break missingId;
      }

      id = R.id.messages_activity_wealth_item_icon_point;
      View messagesActivityWealthItemIconPoint = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityWealthItemIconPoint == null) {
        break missingId;
      }

      id = R.id.messages_activity_wealth_item_name;
      TextView messagesActivityWealthItemName = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityWealthItemName == null) {
        break missingId;
      }

      id = R.id.messages_activity_wealth_item_time;
      TextView messagesActivityWealthItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityWealthItemTime == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root class throws ClassCastException here.
      return new MessagesActivityWealthItemBinding((FrameLayout) rootView,
          messagesActivityWealthItemContent, messagesActivityWealthItemIcon,
          messagesActivityWealthItemIconPoint, messagesActivityWealthItemName,
          messagesActivityWealthItemTime);
    }
    // getResourceName turns id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
