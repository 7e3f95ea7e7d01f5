/*
 * Binds the single-image recycler item layout. inflate builds it unattached, adds it to the parent
 * only on request, then calls bind. bind finds the iv_cell child and pairs it with the
 * ExFrameLayout root, or throws naming the missing ID.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutRecyclerItemImageBinding implements ViewBinding {
  @NonNull
  public final ExFrameLayout rootView;

  @NonNull
  public final ExImageView cellImage;

  public LibraryMicroLayoutRecyclerItemImageBinding(@NonNull ExFrameLayout rootView,
      @NonNull ExImageView cellImage) {
    this.rootView = rootView;
    this.cellImage = cellImage;
  }

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the item root, not the parent; attaching happens
    // below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path below; success returns from inside this block.
    missingId: {
      id = R.id.iv_cell;
      ExImageView cellImage = ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      // Casts the root to ExFrameLayout only after the child is found, so a root of another type
      // fails here with ClassCastException.
      return new LibraryMicroLayoutRecyclerItemImageBinding((ExFrameLayout) rootView, cellImage);
    }
    // Converts the ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
