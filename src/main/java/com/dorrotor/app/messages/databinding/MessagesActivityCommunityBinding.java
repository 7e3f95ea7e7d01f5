/*
 * Holds typed references to the views of the messages_activity_community layout under a
 * LinearLayout root. These are a MagicIndicator, a ViewPager, and an included title bar wrapped in
 * BaseWidgetViewTitleBinding. inflate builds the tree and hands its root to bind. bind finds the
 * three children in order, wraps the title bar's root in its own binding, and throws with the name
 * of the first child it cannot find.
 */
package com.dorrotor.app.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorrotor.base_lib.databinding.BaseWidgetViewTitleBinding;
import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MessagesActivityCommunityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MagicIndicator messagesActivityCommunityMagicIndicator;

  /**
   * Holds a binding over the included title bar rather than the bar's root view, so the bar's
   * inner views are reached through it.
   */
  @NonNull
  public final BaseWidgetViewTitleBinding messagesActivityCommunityTitleBar;

  @NonNull
  public final ViewPager messagesActivityCommunityViewpager;

  public MessagesActivityCommunityBinding(@NonNull LinearLayout root,
      @NonNull MagicIndicator messagesActivityCommunityMagicIndicator,
      @NonNull BaseWidgetViewTitleBinding messagesActivityCommunityTitleBar,
      @NonNull ViewPager messagesActivityCommunityViewpager) {
    this.root = root;
    this.messagesActivityCommunityMagicIndicator = messagesActivityCommunityMagicIndicator;
    this.messagesActivityCommunityTitleBar = messagesActivityCommunityTitleBar;
    this.messagesActivityCommunityViewpager = messagesActivityCommunityViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessagesActivityCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesActivityCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the next step; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.messages_activity_community, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesActivityCommunityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing view.
    int id;
    missingId: {
      // Lookups go in this order and stop at the first missing view. For example, if the indicator
      // is found but the title bar is not, id is
      // R.id.messages_activity_community_messages_titleBar when the block breaks.
      id = R.id.messages_activity_community_messages_magic_indicator;
      MagicIndicator messagesActivityCommunityMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityCommunityMagicIndicator == null) {
        break missingId;
      }

      id = R.id.messages_activity_community_messages_titleBar;
      View messagesActivityCommunityTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityCommunityTitleBar == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves from here and the ViewPager is never
      // looked up.
      BaseWidgetViewTitleBinding binding_messagesActivityCommunityTitleBar = BaseWidgetViewTitleBinding.bind(messagesActivityCommunityTitleBar);

      id = R.id.messages_activity_community_messages_viewpager;
      ViewPager messagesActivityCommunityViewpager = ViewBindings.findChildViewById(rootView, id);
      if (messagesActivityCommunityViewpager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new MessagesActivityCommunityBinding((LinearLayout) rootView,
          messagesActivityCommunityMagicIndicator, binding_messagesActivityCommunityTitleBar,
          messagesActivityCommunityViewpager);
    }
    // Reached only via a break. getResourceName gives the package:type/entry name of the last id
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
