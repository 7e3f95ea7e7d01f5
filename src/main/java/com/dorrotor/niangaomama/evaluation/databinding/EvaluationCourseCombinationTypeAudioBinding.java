/*
 * Gives typed access to an audio player layout: background images, a seek bar, title and lyric
 * texts, start and end time labels and a status icon. inflate builds the layout and passes it to
 * bind. bind finds the eleven children by id, one after another, and either returns a binding
 * holding all of them or throws naming the first one not found. The order of lookups decides which
 * id is reported when several are absent, not whether binding succeeds.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationCourseCombinationTypeAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView audioBg;

  @NonNull
  public final View audioPlaybg;

  @NonNull
  public final SeekBar audioSeekbar;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final View dot;

  @NonNull
  public final ImageView ivAudioStatus;

  @NonNull
  public final ConstraintLayout lyricLay;

  @NonNull
  public final TextView lyricTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLyric;

  @NonNull
  public final TextView tvStartTime;

  public EvaluationCourseCombinationTypeAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioBg, @NonNull View audioPlaybg, @NonNull SeekBar audioSeekbar,
      @NonNull TextView audioTitle, @NonNull View dot, @NonNull ImageView ivAudioStatus,
      @NonNull ConstraintLayout lyricLay, @NonNull TextView lyricTitle,
      @NonNull TextView tvEndTime, @NonNull TextView tvLyric, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.audioBg = audioBg;
    this.audioPlaybg = audioPlaybg;
    this.audioSeekbar = audioSeekbar;
    this.audioTitle = audioTitle;
    this.dot = dot;
    this.ivAudioStatus = ivAudioStatus;
    this.lyricLay = lyricLay;
    this.lyricTitle = lyricTitle;
    this.tvEndTime = tvEndTime;
    this.tvLyric = tvLyric;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluationCourseCombinationTypeAudioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout itself is returned; adding to parent
    // happens afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.evaluation_course_combination_type_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluationCourseCombinationTypeAudioBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being looked up, so a break reports that view: if audio_bg and
    // audio_playbg exist but audio_seekbar does not, the message names audio_seekbar and the
    // remaining eight lookups are skipped.
    missingId: {
      id = R.id.audio_bg;
      ImageView audioBg = ViewBindings.findChildViewById(rootView, id);
      if (audioBg == null) {
        break missingId;
      }

      id = R.id.audio_playbg;
      // Declared as plain View, so any view type carrying this id is accepted here, as with dot
      // below.
      View audioPlaybg = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaybg == null) {
        break missingId;
      }

      id = R.id.audio_seekbar;
      SeekBar audioSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_title;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_audio_status;
      ImageView ivAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioStatus == null) {
        break missingId;
      }

      id = R.id.lyric_lay;
      // The lookup is generic, so a view with this id that is not a ConstraintLayout would fail
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout lyricLay = ViewBindings.findChildViewById(rootView, id);
      if (lyricLay == null) {
        break missingId;
      }

      id = R.id.lyric_title;
      TextView lyricTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyricTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_lyric;
      TextView tvLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // All eleven children were found; the root must be a LinearLayout for this cast to succeed.
      return new EvaluationCourseCombinationTypeAudioBinding((LinearLayout) rootView, audioBg,
          audioPlaybg, audioSeekbar, audioTitle, dot, ivAudioStatus, lyricLay, lyricTitle,
          tvEndTime, tvLyric, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
