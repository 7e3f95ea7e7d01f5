/*
 * View binding for an image item whose root is itself the card view. bind casts the root to
 * ExCardView, reuses it as cardView, and looks up only the image child, throwing with that child's
 * resource name when it is missing. inflate adds the root to the parent itself when asked.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExCardView;
import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutRecyclerItemImageCornerBinding implements ViewBinding {
  @NonNull
  public final ExCardView root;

  @NonNull
  public final ExCardView cardView;

  @NonNull
  public final ExImageView cellImage;

  public LibraryMicroLayoutRecyclerItemImageCornerBinding(@NonNull ExCardView rootView,
      @NonNull ExCardView cardView, @NonNull ExImageView cellImage) {
    this.root = rootView;
    this.cardView = cardView;
    this.cellImage = cellImage;
  }

  @Override
  @NonNull
  public ExCardView getRoot() {
    return root;
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemImageCornerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_image_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemImageCornerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an ExCardView fails with a
      // ClassCastException before the missing-id check.
      ExCardView cardView = (ExCardView) rootView;

      id = R.id.iv_cell;
      ExImageView cellImage = ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      return new LibraryMicroLayoutRecyclerItemImageCornerBinding((ExCardView) rootView, cardView,
          cellImage);
    }
    // Only reachable when iv_cell is absent, since that is the sole lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
