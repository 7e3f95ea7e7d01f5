/*
 * Holds typed references to the views of one row in the expanded audio-list dialog, rooted at a
 * LinearLayout. inflate builds the row from its layout resource and passes it to bind. bind finds
 * seven children by id in a fixed order and either builds the binding or throws an exception
 * naming the first id it could not find.
 */
package com.dorrotor.lib.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class NgmmPlayerAudioListExpandPlayerDialogItemBinding implements ViewBinding {
  /**
   * The row's top view. It is distinct from llWidgetAudioListPlayerRoot, which bind finds as a
   * child by its own id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivContentAudioListExpandMore;

  @NonNull
  public final ImageView ivContentAudioListExpandPlay;

  @NonNull
  public final ImageView ivContentAudioListExpandStop;

  @NonNull
  public final LinearLayout llWidgetAudioListPlayerRoot;

  @NonNull
  public final TextView tvContentAudioListExpandPlayprecent;

  @NonNull
  public final TextView tvContentAudioListExpandTime;

  @NonNull
  public final TextView tvContentAudioListExpandTitle;

  /**
   * Stores the views as given without checks; bind is the path that ensures each one is non-null.
   */
  public NgmmPlayerAudioListExpandPlayerDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContentAudioListExpandMore,
      @NonNull ImageView ivContentAudioListExpandPlay,
      @NonNull ImageView ivContentAudioListExpandStop,
      @NonNull LinearLayout llWidgetAudioListPlayerRoot,
      @NonNull TextView tvContentAudioListExpandPlayprecent,
      @NonNull TextView tvContentAudioListExpandTime,
      @NonNull TextView tvContentAudioListExpandTitle) {
    this.rootView = rootView;
    this.ivContentAudioListExpandMore = ivContentAudioListExpandMore;
    this.ivContentAudioListExpandPlay = ivContentAudioListExpandPlay;
    this.ivContentAudioListExpandStop = ivContentAudioListExpandStop;
    this.llWidgetAudioListPlayerRoot = llWidgetAudioListPlayerRoot;
    this.tvContentAudioListExpandPlayprecent = tvContentAudioListExpandPlayprecent;
    this.tvContentAudioListExpandTime = tvContentAudioListExpandTime;
    this.tvContentAudioListExpandTitle = tvContentAudioListExpandTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only lends layout parameters, then adds the row to
   * parent by hand when attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static NgmmPlayerAudioListExpandPlayerDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ngmm_player_audio_list_expand_player_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any missing child aborts binding with an exception instead of returning a partial binding.
   * rootView must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static NgmmPlayerAudioListExpandPlayerDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return and reaches the throw, with id still set to the lookup that failed.
    missingId: {
      // id is updated before every lookup, which is what lets the error name the culprit. For
      // example, if tv_content_audio_list_expand_time is missing, the first five lookups succeed,
      // id holds that id, and its resource name is reported.
      id = R.id.iv_content_audio_list_expand_more;
      ImageView ivContentAudioListExpandMore = ViewBindings.findChildViewById(rootView, id);
      if (ivContentAudioListExpandMore == null) {
        break missingId;
      }

      id = R.id.iv_content_audio_list_expand_play;
      ImageView ivContentAudioListExpandPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivContentAudioListExpandPlay == null) {
        break missingId;
      }

      id = R.id.iv_content_audio_list_expand_stop;
      ImageView ivContentAudioListExpandStop = ViewBindings.findChildViewById(rootView, id);
      if (ivContentAudioListExpandStop == null) {
        break missingId;
      }

      id = R.id.ll_widget_audio_list_player_root;
      LinearLayout llWidgetAudioListPlayerRoot = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetAudioListPlayerRoot == null) {
        break missingId;
      }

      id = R.id.tv_content_audio_list_expand_playprecent;
      TextView tvContentAudioListExpandPlayprecent = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAudioListExpandPlayprecent == null) {
        break missingId;
      }

      id = R.id.tv_content_audio_list_expand_time;
      TextView tvContentAudioListExpandTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAudioListExpandTime == null) {
        break missingId;
      }

      id = R.id.tv_content_audio_list_expand_title;
      TextView tvContentAudioListExpandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAudioListExpandTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new NgmmPlayerAudioListExpandPlayerDialogItemBinding((LinearLayout) rootView,
          ivContentAudioListExpandMore, ivContentAudioListExpandPlay, ivContentAudioListExpandStop,
          llWidgetAudioListPlayerRoot, tvContentAudioListExpandPlayprecent,
          tvContentAudioListExpandTime, tvContentAudioListExpandTitle);
    }
    // Turns the failed numeric id into its package-qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
