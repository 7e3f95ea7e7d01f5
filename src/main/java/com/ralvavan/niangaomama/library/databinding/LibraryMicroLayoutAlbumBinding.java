/*
 * Gives typed references to the views of an album layout whose root is a LinearLayout. That root
 * holds a banner image, a title image and a RecyclerView. Both inflate methods inflate the layout
 * and pass its root to bind. bind looks up each required child by id and then either builds the
 * binding or throws an exception naming the first id it could not find. The root is exposed twice:
 * through getRoot and as the container field.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExImageView ivBaseMicroAlbumBanner;

  @NonNull
  public final RecyclerView ivBaseMicroAlbumRecyclerview;

  /**
   * 标题
   */
  @NonNull
  public final ImageView ivBaseMicroAlbumTitleImg;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final LinearLayout llBaseMicroAlbumContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every child
   * reference is non-null.
   */
  private LibraryMicroLayoutAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ExImageView ivBaseMicroAlbumBanner,
      @NonNull RecyclerView ivBaseMicroAlbumRecyclerview,
      @NonNull ImageView ivBaseMicroAlbumTitleImg,
      @NonNull LinearLayout llBaseMicroAlbumContainer) {
    this.rootView = rootView;
    this.ivBaseMicroAlbumBanner = ivBaseMicroAlbumBanner;
    this.ivBaseMicroAlbumRecyclerview = ivBaseMicroAlbumRecyclerview;
    this.ivBaseMicroAlbumTitleImg = ivBaseMicroAlbumTitleImg;
    this.llBaseMicroAlbumContainer = llBaseMicroAlbumContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. Attaching then
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.library_micro_layout_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutAlbumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id not found.
    // The order of the lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.iv_base_micro_album_banner;
      ExImageView ivBaseMicroAlbumBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMicroAlbumBanner == null) {
        break missingId;
      }

      id = R.id.iv_base_micro_album_recyclerview;
      RecyclerView ivBaseMicroAlbumRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMicroAlbumRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_base_micro_album_title_img;
      ImageView ivBaseMicroAlbumTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseMicroAlbumTitleImg == null) {
        break missingId;
      }

      // There is no lookup here because the container is the root itself. The cast needs the
      // layout's root to be a LinearLayout, or a ClassCastException is thrown.
      LinearLayout llBaseMicroAlbumContainer = (LinearLayout) rootView;

      return new LibraryMicroLayoutAlbumBinding((LinearLayout) rootView, ivBaseMicroAlbumBanner,
          ivBaseMicroAlbumRecyclerview, ivBaseMicroAlbumTitleImg, llBaseMicroAlbumContainer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  }
}
