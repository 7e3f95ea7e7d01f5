/*
 * Binds the views of the base_nico_video_small_video layout into one holder of final fields.
 * inflate builds the view tree without attaching it and then hands it to bind. bind looks up each
 * required child by ID and stops at the first one that is absent, throwing with that ID's resource
 * name. The root FrameLayout is stored twice, as rootView and as rootFrame, so both fields refer
 * to the same object.
 */
package com.dorrotor.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.smallvideo.SmallVideoView;
import com.ralvavan.niangaomama.R;

public final class BaseNicoVideoSmallVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final SmallVideoView videoContainer;

  @NonNull
  public final ProgressBar videoProgress;

  public BaseNicoVideoSmallVideoBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout imgClose, @NonNull SmallVideoView videoContainer,
      @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.container = container;
    this.rootFrame = rootFrame;
    this.imgClose = imgClose;
    this.videoContainer = videoContainer;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNicoVideoSmallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while returning the layout's own root, which bind then casts to FrameLayout.
    View root = inflater.inflate(R.layout.base_nico_video_small_video, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNicoVideoSmallVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break leaves this block, id still names the
    // view that was not found. Lookups run in the order container, img_close, video_container,
    // video_progress, and only the first absent view is reported.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // the root view itself is also exposed as rootFrame
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.img_close;
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.video_container;
      SmallVideoView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_progress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new BaseNicoVideoSmallVideoBinding((FrameLayout) rootView, container, rootFrame,
          imgClose, videoContainer, videoProgress);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message names
    // the missing view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
