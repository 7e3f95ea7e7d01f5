/*
 * Binds a music list item layout: inflate builds the view tree from learn_music_item_view, and
 * bind looks up five required child views by ID in a fixed order beneath a FrameLayout root. The
 * views found are stored in final fields, so a binding stays tied to one view tree for its whole
 * life. If any child is missing, binding stops with a NullPointerException that names the first ID
 * it could not find.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LearnMusicItemViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView courseImage;

  @NonNull
  public final ImageView playingImage;

  @NonNull
  public final TextView courseCount;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView nameText;

  public LearnMusicItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView courseImage,
      @NonNull ImageView playingImage, @NonNull TextView courseCount, @NonNull TextView indexText,
      @NonNull TextView nameText) {
    this.root = rootView;
    this.courseImage = courseImage;
    this.playingImage = playingImage;
    this.courseCount = courseCount;
    this.indexText = indexText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LearnMusicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent still supplies layout
    // params. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.learn_music_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMusicItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out of this labeled block leaves id
    // holding the first missing view. For example, if tv_index is absent, the three earlier
    // lookups succeeded and id is R.id.tv_index.
    missingId: {
      id = R.id.iv_course;
      ImageView courseImage = ViewBindings.findChildViewById(rootView, id);
      if (courseImage == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView playingImage = ViewBindings.findChildViewById(rootView, id);
      if (playingImage == null) {
        break missingId;
      }

      id = R.id.tv_course_count;
      TextView courseCount = ViewBindings.findChildViewById(rootView, id);
      if (courseCount == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if rootView
      // is not a FrameLayout.
      return new LearnMusicItemViewBinding((FrameLayout) rootView, courseImage, playingImage,
          courseCount, indexText, nameText);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
