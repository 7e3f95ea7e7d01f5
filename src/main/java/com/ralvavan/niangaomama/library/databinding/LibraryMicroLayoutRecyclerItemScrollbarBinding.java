/*
 * Binds a scrollbar-style recycler item layout: an ExFrameLayout root holding a cover ImageView
 * and a title TextView. Callers either call inflate, which inflates the layout and hands its root
 * to bind, or call bind on a view they already have. bind finds each child by id and fails at the
 * first one it cannot find.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutRecyclerItemScrollbarBinding implements ViewBinding {
  @NonNull private final ExFrameLayout rootView;

  @NonNull public final ImageView ivCover;

  @NonNull public final TextView tvTitle;

  private LibraryMicroLayoutRecyclerItemScrollbarBinding(
      @NonNull ExFrameLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ExFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemScrollbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemScrollbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and then added by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root =
        inflater.inflate(
            R.layout.library_micro_layout_recycler_item_scrollbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerItemScrollbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a failed lookup breaks out of this labeled block with id
    // naming the missing view. For example, a null iv_cover leaves id = R.id.iv_cover, and the
    // code below turns that into its resource name for the exception.
    missingId:
    {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LibraryMicroLayoutRecyclerItemScrollbarBinding(
          (ExFrameLayout) rootView, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
