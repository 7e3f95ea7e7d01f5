/*
 * Binds the audio list player layout, either by inflating it or by wrapping an existing view, and
 * keeps each child view in a final field. inflate builds the view tree and passes its root to
 * bind, which looks up every required child by resource ID in a fixed order and hands them all to
 * the constructor. When any lookup returns null, bind stops and throws with the resource name of
 * the first missing ID. rootView and rootContainer hold the same root object, cast to
 * LinearLayout.
 */
package com.dorrotor.lib.audioplayer.databinding;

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

import com.dorrotor.base_lib.widget.RingProgressBar;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerStatusView;
import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NgmmPlayerWidgetAudioListPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout closeContainer;

  @NonNull
  public final CircleImageView cover;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final FrameLayout openContainer;

  @NonNull
  public final LinearLayout info;

  /**
   * Unlike the other child fields, this one is not found by ID: bind fills it with the root view
   * itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RingProgressBar progressBar;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView title;

  @NonNull
  public final AudioPlayerStatusView status;

  /**
   * Stores each argument as given, with no lookup or check; bind is the path in this class that
   * gathers these views from one tree before calling it.
   */
  public NgmmPlayerWidgetAudioListPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull FrameLayout closeContainer,
      @NonNull CircleImageView cover, @NonNull ImageView openIcon,
      @NonNull FrameLayout openContainer, @NonNull LinearLayout info,
      @NonNull LinearLayout rootContainer, @NonNull RingProgressBar progressBar,
      @NonNull TextView duration, @NonNull TextView goodsName, @NonNull TextView title,
      @NonNull AudioPlayerStatusView status) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.closeContainer = closeContainer;
    this.cover = cover;
    this.openIcon = openIcon;
    this.openContainer = openContainer;
    this.info = info;
    this.rootContainer = rootContainer;
    this.progressBar = progressBar;
    this.duration = duration;
    this.goodsName = goodsName;
    this.title = title;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgmmPlayerWidgetAudioListPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater use parent to build the
    // root's layout params without adding it; addView below attaches it only when asked, so bind
    // always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.ngmm_player_widget_audio_list_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgmmPlayerWidgetAudioListPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after it; id is
    // set before each lookup, so after a break it still names the view that was not found. Lookups
    // run in the order written, so if both the close icon and the cover were missing, only the
    // close icon's ID would be reported.
    missingId: {
      id = R.id.iv_content_audio_list_player_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_content_audio_list_player_close_container;
      FrameLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.iv_content_audio_list_player_cover;
      CircleImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_content_audio_list_player_open;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.iv_content_audio_list_player_open_container;
      FrameLayout openContainer = ViewBindings.findChildViewById(rootView, id);
      if (openContainer == null) {
        break missingId;
      }

      id = R.id.ll_content_audio_list_info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here, after the first six lookups have already passed.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.pb_content_audio_list_player;
      RingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content_audio_list_player_duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tv_content_audio_list_player_goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.tv_content_audio_list_player_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_content_audio_list_player_status;
      AudioPlayerStatusView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root is cast again for the rootView
      // field, so two fields end up holding the same object.
      return new NgmmPlayerWidgetAudioListPlayerBinding((LinearLayout) rootView, closeIcon,
          closeContainer, cover, openIcon, openContainer, info, rootContainer, progressBar,
          duration, goodsName, title, status);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view; the local String may reuse the label's name because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
