/*
 * Wraps the share dialog layout so callers reach its close icon and its two share rows as typed
 * fields instead of repeated lookups. The inflate methods build the layout and hand its root to
 * bind. Callers that already hold an inflated root pass it straight to bind. bind looks up each
 * required child in a fixed order and either builds the holder or throws, naming the first view it
 * could not find.
 */
package com.dorrotor.alnefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class AlneFenDialogShareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout wechatFriendLay;

  @NonNull
  public final LinearLayout wechatTimelineLay;

  public AlneFenDialogShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout wechatFriendLay, @NonNull LinearLayout wechatTimelineLay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.wechatFriendLay = wechatFriendLay;
    this.wechatTimelineLay = wechatTimelineLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlneFenDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlneFenDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself rather than the parent, which is what bind
    // needs. The parent is still passed so the root gets layout params from it. When
    // attachToParent is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.series_course_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlneFenDialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iv_close is found but wechat_friend_lay is not, id keeps that second id,
    // wechat_timeline_lay is never looked up, and the exception names wechat_friend_lay.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.wechat_friend_lay;
      LinearLayout wechatFriendLay = ViewBindings.findChildViewById(rootView, id);
      if (wechatFriendLay == null) {
        break missingId;
      }

      id = R.id.wechat_timeline_lay;
      LinearLayout wechatTimelineLay = ViewBindings.findChildViewById(rootView, id);
      if (wechatTimelineLay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new AlneFenDialogShareBinding((FrameLayout) rootView, ivClose, wechatFriendLay,
          wechatTimelineLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
