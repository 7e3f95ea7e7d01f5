/*
 * Wraps a layout whose root is a LinearLayout and which has no bound children, so bind only checks
 * and casts the root; inflate creates the tree and then calls bind.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutMemberAlnovikHorizontalSplitItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LibraryMicroLayoutMemberAlnovikHorizontalSplitItemBinding(
      @NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutMemberAlnovikHorizontalSplitItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.library_micro_layout_member_alnovik_horizontal_split_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutMemberAlnovikHorizontalSplitItemBinding bind(
      @NonNull View rootView) {
    // The explicit check is needed despite @NonNull, because that annotation is not enforced at
    // run time; a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LibraryMicroLayoutMemberAlnovikHorizontalSplitItemBinding((LinearLayout) rootView);
  }
}
