/*
 * Holds typed references to the views of the messages_activity_center layout, rooted in a
 * LinearLayout. inflate creates the tree and passes its root to bind, which looks up eight
 * children by ID in a fixed order. Four of those children are included sub-layouts. For each one,
 * bind finds the sub-layout's root view and passes it to that layout's own bind, so the matching
 * fields hold nested bindings rather than views. Three nested bindings share the
 * MessagesCenterItemBinding type but are separate objects over separate views; the fourth is a
 * MessagesCommonTitleBinding.
 */
package com.dorrotor.app.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class MessagesActivityCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Wraps the view with ID messages_activity_center_customer; that sub-layout's own views are
   * reached through this nested binding's fields.
   */
  @NonNull
  public final MessagesCenterItemBinding messagesActivityCenterCustomer;

  @NonNull
  public final FrameLayout messagesActivityCenterGuide;

  @NonNull
  public final TextView messagesActivityCenterGuideButton;

  @NonNull
  public final ImageView messagesActivityCenterGuideClose;

  @NonNull
  public final ImageView messagesActivityCenterGuideIcon;

  @NonNull
  public final MessagesCenterItemBinding messagesActivityCenterSystem;

  @NonNull
  public final MessagesCommonTitleBinding messagesActivityCenterTitle;

  @NonNull
  public final MessagesCenterItemBinding messagesActivityCenterWealth;

  /**
   * Takes nested bindings, not views, for the four included sub-layouts. Arguments are stored
   * without null checks; bind is what guarantees they are non-null.
   */
  public MessagesActivityCenterBinding(@NonNull LinearLayout root,
      @NonNull MessagesCenterItemBinding messagesActivityCenterCustomer,
      @NonNull FrameLayout messagesActivityCenterGuide,
      @NonNull TextView messagesActivityCenterGuideButton,
      @NonNull ImageView messagesActivityCenterGuideClose,
      @NonNull ImageView messagesActivityCenterGuideIcon,
      @NonNull MessagesCenterItemBinding messagesActivityCenterSystem,
      @NonNull MessagesCommonTitleBinding messagesActivityCenterTitle,
      @NonNull MessagesCenterItemBinding messagesActivityCenterWealth) {
    this.root = root;
    this.messagesActivityCenterCustomer = messagesActivityCenterCustomer;
    this.messagesActivityCenterGuide = messagesActivityCenterGuide;
    this.messagesActivityCenterGuideButton = messagesActivityCenterGuideButton;
    this.messagesActivityCenterGuideClose = messagesActivityCenterGuideClose;
    this.messagesActivityCenterGuideIcon = messagesActivityCenterGuideIcon;
    this.messagesActivityCenterSystem = messagesActivityCenterSystem;
    this.messagesActivityCenterTitle = messagesActivityCenterTitle;
    this.messagesActivityCenterWealth = messagesActivityCenterWealth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessagesActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; a non-null parent is only used to build the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.messages_activity_center, parent, false);
    // attachToParent true with a null parent makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesActivityCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing view.
    int id;
    // Each failed lookup breaks out with id naming the missing view; the only other exit is the
    // return at the end of the block.
    missingId: {
      id = R.id.messages_activity_center_customer;
      // Looked up as a plain View because the field keeps a binding, not the view, so any view
      // class under this ID passes this step.
      View messagesActivityCenterCustomer = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityCenterCustomer == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so it searches this sub-layout's own children
      // first. If it throws, the exception propagates from this line and the remaining lookups
      // never run.
      MessagesCenterItemBinding binding_messagesActivityCenterCustomer = MessagesCenterItemBinding.bind(messagesActivityCenterCustomer);

      // For example, if the customer sub-layout is found but the guide FrameLayout is not, id
      // holds R.id.messages_activity_center_guide at the break and the message names that entry.
      id = R.id.messages_activity_center_guide;
      FrameLayout messagesActivityCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityCenterGuide == null) {
        break missingId;
      }

      id = R.id.messages_activity_center_guide_button;
      TextView messagesActivityCenterGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityCenterGuideButton == null) {
        break missingId;
      }

      id = R.id.messages_activity_center_guide_close;
      ImageView messagesActivityCenterGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityCenterGuideClose == null) {
        break missingId;
      }

      id = R.id.messages_activity_center_guide_icon;
      ImageView messagesActivityCenterGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityCenterGuideIcon == null) {
        break missingId;
      }

      id = R.id.messages_activity_center_system;
      View messagesActivityCenterSystem = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityCenterSystem == null) {
        break missingId;
      }
      MessagesCenterItemBinding binding_messagesActivityCenterSystem = MessagesCenterItemBinding.bind(messagesActivityCenterSystem);

      id = R.id.messages_activity_center_title;
      View messagesActivityCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityCenterTitle == null) {
        break missingId;
      }
      // The title uses a different nested binding type from the three item sub-layouts, but it is
      // wrapped in the same way.
      MessagesCommonTitleBinding binding_messagesActivityCenterTitle = MessagesCommonTitleBinding.bind(messagesActivityCenterTitle);

      id = R.id.messages_activity_center_wealth;
      View messagesActivityCenterWealth = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityCenterWealth == null) {
        break missingId;
      }
      MessagesCenterItemBinding binding_messagesActivityCenterWealth = MessagesCenterItemBinding.bind(messagesActivityCenterWealth);

      // The cast assumes the layout root is a LinearLayout; otherwise it throws ClassCastException
      // after all lookups have succeeded.
      return new MessagesActivityCenterBinding((LinearLayout) rootView,
          binding_messagesActivityCenterCustomer, messagesActivityCenterGuide,
          messagesActivityCenterGuideButton, messagesActivityCenterGuideClose,
          messagesActivityCenterGuideIcon, binding_messagesActivityCenterSystem,
          binding_messagesActivityCenterTitle, binding_messagesActivityCenterWealth);
    }
    // Reached only through a break. getResourceName expands the numeric id into package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
