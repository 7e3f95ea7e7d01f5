/*
 * Binds a layout whose root view is itself a RecyclerView and exposes it both as the root and as
 * rvRecyclerview. inflate inflates the layout and passes the root to bind, which only casts it and
 * performs no child lookups.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutRecyclerScrollbarBinding implements ViewBinding {
  @NonNull private final RecyclerView rootView;

  @NonNull public final RecyclerView rvRecyclerview;

  private LibraryMicroLayoutRecyclerScrollbarBinding(
      @NonNull RecyclerView rootView, @NonNull RecyclerView rvRecyclerview) {
    this.rootView = rootView;
    this.rvRecyclerview = rvRecyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerScrollbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerScrollbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the view is added to it by hand
    // after being inflated with attachToRoot false.
    View root = inflater.inflate(R.layout.library_micro_layout_recycler_scrollbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutRecyclerScrollbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so this cast and the one below yield the same object. A root of
    // any other type throws ClassCastException.
    RecyclerView rvRecyclerview = (RecyclerView) rootView;

    return new LibraryMicroLayoutRecyclerScrollbarBinding(
        (RecyclerView) rootView, rvRecyclerview);
  }
}
