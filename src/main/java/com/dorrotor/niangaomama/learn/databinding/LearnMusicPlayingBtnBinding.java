/*
 * Binds a MusicPlayingBtn view to its loading, pause and play image children, found by ID inside
 * that same view. bind is the only factory shown here, and all fields are final once it returns.
 * If any of the three children is absent, bind throws a NullPointerException naming the first
 * missing ID.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.niangaomama.learn.v2.music.playing.widget.MusicPlayingBtn;
import com.ralvavan.niangaomama.R;

public final class LearnMusicPlayingBtnBinding implements ViewBinding {
  @NonNull
  public final MusicPlayingBtn rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView pauseImage;

  @NonNull
  public final ImageView playImage;

  /**
   * Holds the same MusicPlayingBtn as rootView, because bind passes the one cast root into both
   * constructor parameters.
   */
  @NonNull
  public final MusicPlayingBtn root;

  public LearnMusicPlayingBtnBinding(@NonNull MusicPlayingBtn rootView,
      @NonNull ImageView loadingImage, @NonNull ImageView pauseImage, @NonNull ImageView playImage,
      @NonNull MusicPlayingBtn root) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.pauseImage = pauseImage;
    this.playImage = playImage;
    this.root = root;
  }

  @Override
  @NonNull
  public MusicPlayingBtn getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMusicPlayingBtnBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the missing ID for the error message
    // below. The lookups run in the order loading, pause, play.
    missingId: {
      id = R.id.learn_music_playing_btn_loading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.learn_music_playing_btn_pause;
      ImageView pauseImage = ViewBindings.findChildViewById(rootView, id);
      if (pauseImage == null) {
        break missingId;
      }

      id = R.id.learn_music_playing_btn_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      // Reached after all three children are found; the cast throws ClassCastException if rootView
      // is not a MusicPlayingBtn.
      MusicPlayingBtn root = (MusicPlayingBtn) rootView;

      return new LearnMusicPlayingBtnBinding((MusicPlayingBtn) rootView, loadingImage, pauseImage,
          playImage, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
