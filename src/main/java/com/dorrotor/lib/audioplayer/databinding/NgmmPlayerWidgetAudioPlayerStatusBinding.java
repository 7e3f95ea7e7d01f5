/*
 * Binds the audio player status layout: a FrameLayout root holding loading, pause and start icons.
 * inflate creates the tree and passes its root to bind, which finds the three icons by ID in that
 * order and throws, naming the first missing ID, if any is absent. rootCopy is the root itself,
 * cast, so it and rootView are the same object.
 */
package com.dorrotor.lib.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class NgmmPlayerWidgetAudioPlayerStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final FrameLayout rootCopy;

  public NgmmPlayerWidgetAudioPlayerStatusBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loadingIcon, @NonNull ImageView pauseIcon, @NonNull ImageView startIcon,
      @NonNull FrameLayout rootCopy) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.pauseIcon = pauseIcon;
    this.startIcon = startIcon;
    this.rootCopy = rootCopy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgmmPlayerWidgetAudioPlayerStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only shapes the layout params; the view is added
    // to parent afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.ngmm_player_widget_audio_player_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgmmPlayerWidgetAudioPlayerStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so a break leaves it naming the missing icon, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.iv_widget_audio_player_status_loading;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.iv_widget_audio_player_status_pause;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.iv_widget_audio_player_status_start;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after all three icons
      // were found.
      FrameLayout rootCopy = (FrameLayout) rootView;

      return new NgmmPlayerWidgetAudioPlayerStatusBinding((FrameLayout) rootView, loadingIcon,
          pauseIcon, startIcon, rootCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
