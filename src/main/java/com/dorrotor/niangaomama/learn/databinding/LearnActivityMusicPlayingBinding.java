/*
 * Binds the music playing screen's inflated layout to typed fields: inflate inflates the layout
 * and passes its root to bind, which looks up every required child by id and either builds the
 * binding through the constructor or throws, naming the first id it could not find. Callers then
 * read views through the public final fields and getRoot. Lookups run in a fixed order, so only
 * the first missing view is reported even when several are absent.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.niangaomama.learn.v2.music.playing.widget.LearnMusicCourseView;
import com.dorrotor.niangaomama.learn.v2.music.playing.widget.LearnMusicLyricsView;
import com.dorrotor.niangaomama.learn.v2.music.playing.widget.LearnMusicPlayerView;
import com.ralvavan.niangaomama.R;

public final class LearnActivityMusicPlayingBinding implements ViewBinding {
  /**
   * The root the binding was built from; bind casts the view it receives to this type.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Every view field is non-null in any instance bind returns, because bind throws before
   * construction when a lookup fails; the constructor itself checks nothing.
   */
  @NonNull
  public final ImageView albumClickIcon;

  @NonNull
  public final TextView audioNameText;

  @NonNull
  public final RelativeLayout audioWordsContainer;

  @NonNull
  public final TextView audioWordsText;

  @NonNull
  public final RelativeLayout audioWordsNewContainer;

  @NonNull
  public final RelativeLayout audioWordsOldContainer;

  @NonNull
  public final LearnMusicLyricsView audioWordsNewLyrics;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView courseCountText;

  @NonNull
  public final ImageView courseClickIcon;

  @NonNull
  public final TextView courseLabelText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LearnMusicCourseView courseView;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final RelativeLayout likeLayout;

  @NonNull
  public final RelativeLayout likeListLayout;

  @NonNull
  public final ImageView likeListIcon;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final RelativeLayout playCoverLayout;

  @NonNull
  public final RelativeLayout realAlbumContainer;

  @NonNull
  public final RelativeLayout realContainer;

  @NonNull
  public final LearnMusicPlayerView playerView;

  @NonNull
  public final RelativeLayout smallCourseLayout;

  /**
   * Parameters come in a different order from the field declarations, and bind passes its locals
   * positionally in this parameter order; many share a type such as ImageView, TextView or
   * RelativeLayout, so a swapped argument would still compile and wire the wrong view to a field.
   */
  public LearnActivityMusicPlayingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumClickIcon, @NonNull ImageView courseClickIcon,
      @NonNull ImageView likeIcon, @NonNull ImageView likeListIcon,
      @NonNull TextView audioNameText, @NonNull TextView audioWordsText,
      @NonNull RelativeLayout audioWordsContainer, @NonNull RelativeLayout audioWordsNewContainer,
      @NonNull LearnMusicLyricsView audioWordsNewLyrics, @NonNull RelativeLayout audioWordsOldContainer,
      @NonNull ImageView backButton, @NonNull ImageView coverImage,
      @NonNull RelativeLayout realAlbumContainer, @NonNull RelativeLayout realContainer,
      @NonNull LearnMusicPlayerView playerView, @NonNull RelativeLayout likeLayout,
      @NonNull RelativeLayout likeListLayout, @NonNull RelativeLayout playCoverLayout,
      @NonNull RelativeLayout smallCourseLayout, @NonNull TextView courseCountText,
      @NonNull TextView courseLabelText, @NonNull TextView likeCountText,
      @NonNull LearnMusicCourseView courseView) {
    this.rootView = rootView;
    this.albumClickIcon = albumClickIcon;
    this.audioNameText = audioNameText;
    this.audioWordsContainer = audioWordsContainer;
    this.audioWordsText = audioWordsText;
    this.audioWordsNewContainer = audioWordsNewContainer;
    this.audioWordsOldContainer = audioWordsOldContainer;
    this.audioWordsNewLyrics = audioWordsNewLyrics;
    this.backButton = backButton;
    this.courseCountText = courseCountText;
    this.courseClickIcon = courseClickIcon;
    this.courseLabelText = courseLabelText;
    this.coverImage = coverImage;
    this.courseView = courseView;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeListLayout = likeListLayout;
    this.likeListIcon = likeListIcon;
    this.likeCountText = likeCountText;
    this.playCoverLayout = playCoverLayout;
    this.realAlbumContainer = realAlbumContainer;
    this.realContainer = realContainer;
    this.playerView = playerView;
    this.smallCourseLayout = smallCourseLayout;
  }

  /**
   * Returns the same view bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it where needed.
   */
  @NonNull
  public static LearnActivityMusicPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnActivityMusicPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, and returns the root itself rather than the parent; adding it afterwards yields the
    // same tree, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.learn_activity_music_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so getRoot returns this layout's own view
    // in both attach modes.
    return bind(root);
  }

  @NonNull
  public static LearnActivityMusicPlayingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id
    int id;
    // The constructor call at the end of this block runs only when every lookup succeeds; any
    // break leaves id holding the id just looked up, for the error below.
    missingId: {
      id = R.id.iv_click_album;
      ImageView albumClickIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumClickIcon == null) {
        break missingId;
      }

      id = R.id.iv_click_course;
      ImageView courseClickIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseClickIcon == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_like_list;
      ImageView likeListIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeListIcon == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_audio_name;
      TextView audioNameText = ViewBindings.findChildViewById(rootView, id);
      if (audioNameText == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_audio_words;
      TextView audioWordsText = ViewBindings.findChildViewById(rootView, id);
      if (audioWordsText == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_audio_words_container;
      RelativeLayout audioWordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioWordsContainer == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_audio_words_new;
      RelativeLayout audioWordsNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioWordsNewContainer == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared local type decides the cast; if the view
      // under this id is not a LearnMusicLyricsView, the lookup fails with ClassCastException
      // rather than the missing-view error.
      id = R.id.learn_activity_music_playing_audio_words_new_lyrics;
      LearnMusicLyricsView audioWordsNewLyrics = ViewBindings.findChildViewById(rootView, id);
      if (audioWordsNewLyrics == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_audio_words_old;
      RelativeLayout audioWordsOldContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioWordsOldContainer == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_img;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_real_album_1;
      RelativeLayout realAlbumContainer = ViewBindings.findChildViewById(rootView, id);
      if (realAlbumContainer == null) {
        break missingId;
      }

      id = R.id.learn_activity_music_playing_real_container;
      RelativeLayout realContainer = ViewBindings.findChildViewById(rootView, id);
      if (realContainer == null) {
        break missingId;
      }

      // The same typed lookup applies to the custom player view, so its class must match the
      // layout's element at this id.
      id = R.id.learn_music_player_view;
      LearnMusicPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.rl_like_list;
      RelativeLayout likeListLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeListLayout == null) {
        break missingId;
      }

      id = R.id.rl_play_cover;
      RelativeLayout playCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (playCoverLayout == null) {
        break missingId;
      }

      id = R.id.rl_small_course;
      RelativeLayout smallCourseLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallCourseLayout == null) {
        break missingId;
      }

      id = R.id.tv_course_count;
      TextView courseCountText = ViewBindings.findChildViewById(rootView, id);
      if (courseCountText == null) {
        break missingId;
      }

      id = R.id.tv_course_label;
      TextView courseLabelText = ViewBindings.findChildViewById(rootView, id);
      if (courseLabelText == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local handed to the constructor below is
      // non-null.
      id = R.id.view_course;
      LearnMusicCourseView courseView = ViewBindings.findChildViewById(rootView, id);
      if (courseView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so bind accepts only a RelativeLayout or a subclass as
      // root; any other root throws ClassCastException here, after all children were found.
      return new LearnActivityMusicPlayingBinding((RelativeLayout) rootView, albumClickIcon,
          courseClickIcon, likeIcon, likeListIcon, audioNameText, audioWordsText,
          audioWordsContainer, audioWordsNewContainer, audioWordsNewLyrics, audioWordsOldContainer,
          backButton, coverImage, realAlbumContainer, realContainer, playerView, likeLayout,
          likeListLayout, playCoverLayout, smallCourseLayout, courseCountText, courseLabelText,
          likeCountText, courseView);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example,
    // when the back button lookup fails, id still equals R.id.learn_activity_music_playing_back
    // and the message carries that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
