/*
 * View binding for one album story row. Both inflate overloads inflate the layout and hand the
 * root to bind, which looks up the four required children by id in order. The first missing child
 * stops the lookup, and bind throws NullPointerException naming that id's resource name. When all
 * four are found, they are wrapped with the root, cast to RelativeLayout, in one holder of final
 * fields.
 */
package com.dorrotor.parentchild.databinding;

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
import com.ralvavan.niangaomama.R;

/**
 * Binds parentchild_album_story_list_item: one story row of an album with its title, play count and duration, and the play / playing icons.
 */
public final class ParentchildAlbumStoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaying;

  private ParentchildAlbumStoryListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvInfo, @NonNull ImageView ivPlay, @NonNull ImageView ivPlaying) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvInfo = tvInfo;
    this.ivPlay = ivPlay;
    this.ivPlaying = ivPlaying;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentchildAlbumStoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is not attached, and the root's layout attributes from the XML have
    // no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentchildAlbumStoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand afterwards; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.parentchild_album_story_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentchildAlbumStoryListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the child that was missing.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ParentchildAlbumStoryListItemBinding((RelativeLayout) rootView, tvTitle, tvInfo, ivPlay, ivPlaying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
