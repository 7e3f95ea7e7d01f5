/*
 * Gives typed access to the views of the learn_widget_music_player layout. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up each required child by
 * id under that root and stops at the first one it cannot find. If every lookup succeeds, it
 * builds an immutable holder whose fields keep the found views. The play-state child is stored as
 * its own nested binding rather than as a raw view.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LearnWidgetMusicPlayerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView playingBefore;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView playingList;

  @NonNull
  public final ImageView playingMode;

  @NonNull
  public final ImageView playingNext;

  @NonNull
  public final SeekBar operateProgress;

  @NonNull
  public final LinearLayout operateTimeContainer;

  @NonNull
  public final TextView time;

  /**
   * The nested binding is built from the child with id learn_music_playing_audio_play_state, not
   * from the root.
   */
  @NonNull
  public final LearnMusicPlayingBtnBinding playStateBinding;

  /**
   * Only stores the references it is given; bind is the path that guarantees every argument was
   * actually found in the layout.
   */
  public LearnWidgetMusicPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView playingBefore, @NonNull TextView duration, @NonNull ImageView playingList,
      @NonNull ImageView playingMode, @NonNull ImageView playingNext,
      @NonNull SeekBar operateProgress, @NonNull LinearLayout operateTimeContainer,
      @NonNull TextView time, @NonNull LearnMusicPlayingBtnBinding playStateBinding) {
    this.rootView = rootView;
    this.playingBefore = playingBefore;
    this.duration = duration;
    this.playingList = playingList;
    this.playingMode = playingMode;
    this.playingNext = playingNext;
    this.operateProgress = operateProgress;
    this.operateTimeContainer = operateTimeContainer;
    this.time = time;
    this.playStateBinding = playStateBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnWidgetMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand afterwards means the returned
    // root is always the inflated layout itself, not the parent.
    View root = inflater.inflate(R.layout.learn_widget_music_player, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the RelativeLayout root of this layout, since the cast at construction
   * would otherwise throw ClassCastException.
   */
  @NonNull
  public static LearnWidgetMusicPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A break out of this labelled block skips the return and falls through to the error path with
    // id still naming the lookup that failed.
    missingId: {
      id = R.id.learn_activity_music_playing_before;
      ImageView playingBefore = ViewBindings.findChildViewById(rootView, id);
      if (playingBefore == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_list;
      ImageView playingList = ViewBindings.findChildViewById(rootView, id);
      if (playingList == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_mode;
      ImageView playingMode = ViewBindings.findChildViewById(rootView, id);
      if (playingMode == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_next;
      ImageView playingNext = ViewBindings.findChildViewById(rootView, id);
      if (playingNext == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_operate_progress;
      SeekBar operateProgress = ViewBindings.findChildViewById(rootView, id);
      if (operateProgress == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_operate_time_container;
      LinearLayout operateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (operateTimeContainer == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The state control is looked up as a plain View, because only its id matters here and its
      // typed children are resolved by the nested bind.
      id = R.id.learn_music_playing_audio_play_state;
      View playStateBinding = ViewBindings.findChildViewById(rootView, id);
      if (playStateBinding == null) {
        break missingId;
      }
      // The result of the nested bind is what gets stored, so a failure inside it surfaces from
      // that call rather than from the error path below.
      LearnMusicPlayingBtnBinding binding_playStateBinding = LearnMusicPlayingBtnBinding.bind(playStateBinding);

      // This is reached only when all nine lookups returned non-null, so every @NonNull field is
      // filled.
      return new LearnWidgetMusicPlayerBinding((RelativeLayout) rootView, playingBefore, duration,
          playingList, playingMode, playingNext, operateProgress, operateTimeContainer, time,
          binding_playStateBinding);
    }
    // When several views are missing, only the first in lookup order is reported. For example, if
    // the duration and time views are both absent, id still holds the duration id when the block
    // is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
