/*
 * Binds the content detail title bar layout, whose root is a ConstraintLayout, to typed fields.
 * The fields hold its back, bought and share images, the share container and the topic title.
 * inflate builds content_detail_titlebar and passes its root to bind, which looks up the five
 * children by id and exposes the root a second time as rootCopy.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

/**
 * @desc 内容详情页TitleBart
 *
 */
public final class ContentDetailTitlebarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final ImageView titleBarBought;

  @NonNull
  public final ImageView titleBarShare;

  @NonNull
  public final RelativeLayout titleBarShareContainer;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout rootCopy;

  @NonNull
  public final TextView topicTitle;

  public ContentDetailTitlebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView titleBarBack, @NonNull ImageView titleBarBought,
      @NonNull ImageView titleBarShare, @NonNull RelativeLayout titleBarShareContainer,
      @NonNull ConstraintLayout rootCopy, @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.titleBarBack = titleBarBack;
    this.titleBarBought = titleBarBought;
    this.titleBarShare = titleBarShare;
    this.titleBarShareContainer = titleBarShareContainer;
    this.rootCopy = rootCopy;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind needs; parent,
    // if given, only supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_detail_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailTitlebarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_titleBar_back;
      ImageView titleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.iv_titleBar_bought;
      ImageView titleBarBought = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBought == null) {
        break missingId;
      }

      id = R.id.iv_titleBar_share;
      ImageView titleBarShare = ViewBindings.findChildViewById(rootView, id);
      if (titleBarShare == null) {
        break missingId;
      }

      id = R.id.iv_titleBar_share_container;
      RelativeLayout titleBarShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarShareContainer == null) {
        break missingId;
      }

      // The root is cast here, between the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only after the first four views were found.
      ConstraintLayout rootCopy = (ConstraintLayout) rootView;

      id = R.id.tv_topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      return new ContentDetailTitlebarBinding((ConstraintLayout) rootView, titleBarBack,
          titleBarBought, titleBarShare, titleBarShareContainer, rootCopy, topicTitle);
    }
    // With all four iv_titleBar views present but tv_topic_title absent, id still equals
    // R.id.tv_topic_title, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
