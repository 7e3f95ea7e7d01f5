/*
 * Holds typed references to the views of the expanded audio-list dialog layout, which is rooted at
 * a LinearLayout. inflate builds the view tree and hands it to bind. bind finds ten children by id
 * in order and takes the root itself as rootContainer. It then either returns a binding with every
 * field filled or throws an exception naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class NgmmPlayerAudioListExpandPlayerDialogBinding implements ViewBinding {
  /**
   * When the binding comes from bind, this is the same object as rootContainer, since both are the
   * cast root view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivContentAudioListExpandScrim;

  @NonNull
  public final ImageView ivDialogAudioListExpandClose;

  @NonNull
  public final ImageView ivDialogAudioListExpandCover;

  @NonNull
  public final ImageView ivDialogAudioListExpandCoverWeekBook;

  @NonNull
  public final ImageView ivPlaymode;

  @NonNull
  public final LinearLayout llDialogAudioListExpandColumn;

  @NonNull
  public final LinearLayout llPlaymode;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RecyclerView rvDialogAudioListExpandList;

  @NonNull
  public final TextView tvDialogAudioListExpandName;

  @NonNull
  public final TextView tvPlaymode;

  /**
   * Stores the views as given; only bind checks that each one is non-null.
   */
  public NgmmPlayerAudioListExpandPlayerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContentAudioListExpandScrim,
      @NonNull ImageView ivDialogAudioListExpandClose,
      @NonNull ImageView ivDialogAudioListExpandCover,
      @NonNull ImageView ivDialogAudioListExpandCoverWeekBook, @NonNull ImageView ivPlaymode,
      @NonNull LinearLayout llDialogAudioListExpandColumn, @NonNull LinearLayout llPlaymode,
      @NonNull LinearLayout rootContainer, @NonNull RecyclerView rvDialogAudioListExpandList,
      @NonNull TextView tvDialogAudioListExpandName, @NonNull TextView tvPlaymode) {
    this.rootView = rootView;
    this.ivContentAudioListExpandScrim = ivContentAudioListExpandScrim;
    this.ivDialogAudioListExpandClose = ivDialogAudioListExpandClose;
    this.ivDialogAudioListExpandCover = ivDialogAudioListExpandCover;
    this.ivDialogAudioListExpandCoverWeekBook = ivDialogAudioListExpandCoverWeekBook;
    this.ivPlaymode = ivPlaymode;
    this.llDialogAudioListExpandColumn = llDialogAudioListExpandColumn;
    this.llPlaymode = llPlaymode;
    this.rootContainer = rootContainer;
    this.rvDialogAudioListExpandList = rvDialogAudioListExpandList;
    this.tvDialogAudioListExpandName = tvDialogAudioListExpandName;
    this.tvPlaymode = tvPlaymode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated unattached, so parent only provides layout parameters. When
   * attachToParent is true, the root is added to parent by hand, which needs a non-null parent.
   */
  @NonNull
  public static NgmmPlayerAudioListExpandPlayerDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ngmm_player_audio_list_expand_player_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast both as the root and as rootContainer. Any
   * missing child aborts binding with an exception.
   */
  @NonNull
  public static NgmmPlayerAudioListExpandPlayerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return and lands on the throw, with id left at the lookup that failed.
    missingId: {
      // Setting id before each lookup lets the error name the missing view. For example, if
      // ll_playmode is absent, the six earlier lookups succeed, id holds R.id.ll_playmode, and
      // that resource name is reported.
      id = R.id.iv_content_audio_list_expand_scrim;
      ImageView ivContentAudioListExpandScrim = ViewBindings.findChildViewById(rootView, id);
      if (ivContentAudioListExpandScrim == null) {
        break missingId;
      }

      id = R.id.iv_dialog_audio_list_expand_close;
      ImageView ivDialogAudioListExpandClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogAudioListExpandClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_audio_list_expand_cover;
      ImageView ivDialogAudioListExpandCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogAudioListExpandCover == null) {
        break missingId;
      }

      id = R.id.iv_dialog_audio_list_expand_cover_week_book;
      ImageView ivDialogAudioListExpandCoverWeekBook = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogAudioListExpandCoverWeekBook == null) {
        break missingId;
      }

      id = R.id.iv_playmode;
      ImageView ivPlaymode = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaymode == null) {
        break missingId;
      }

      id = R.id.ll_dialog_audio_list_expand_column;
      LinearLayout llDialogAudioListExpandColumn = ViewBindings.findChildViewById(rootView, id);
      if (llDialogAudioListExpandColumn == null) {
        break missingId;
      }

      id = R.id.ll_playmode;
      LinearLayout llPlaymode = ViewBindings.findChildViewById(rootView, id);
      if (llPlaymode == null) {
        break missingId;
      }

      // rootContainer is not searched for, because it is the root itself. No break follows, so id
      // still holds the ll_playmode id here, and this step can never be the reported cause.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.rv_dialog_audio_list_expand_list;
      RecyclerView rvDialogAudioListExpandList = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogAudioListExpandList == null) {
        break missingId;
      }

      id = R.id.tv_dialog_audio_list_expand_name;
      TextView tvDialogAudioListExpandName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAudioListExpandName == null) {
        break missingId;
      }

      id = R.id.tv_playmode;
      TextView tvPlaymode = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaymode == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. rootView is cast again and passed alongside
      // rootContainer, so the two fields share one view.
      return new NgmmPlayerAudioListExpandPlayerDialogBinding((LinearLayout) rootView,
          ivContentAudioListExpandScrim, ivDialogAudioListExpandClose, ivDialogAudioListExpandCover,
          ivDialogAudioListExpandCoverWeekBook, ivPlaymode, llDialogAudioListExpandColumn,
          llPlaymode, rootContainer, rvDialogAudioListExpandList, tvDialogAudioListExpandName,
          tvPlaymode);
    }
    // Converts the failed id into its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
