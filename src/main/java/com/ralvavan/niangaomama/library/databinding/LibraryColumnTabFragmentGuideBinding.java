/*
 * Binds a guide layout whose root is a LinearLayout. bind looks up two LinearLayout children and
 * one ImageView by resource ID and keeps them in final fields, failing on the first one that is
 * absent. There is no inflate method, so callers must pass an already inflated view tree.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LibraryColumnTabFragmentGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout guide1;

  @NonNull
  public final LinearLayout guide2;

  @NonNull
  public final ImageView thumb1;

  public LibraryColumnTabFragmentGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guide1, @NonNull LinearLayout guide2, @NonNull ImageView thumb1) {
    this.rootView = rootView;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.thumb1 = thumb1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryColumnTabFragmentGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. The order guide1, guide2, thumb1 decides which one is reported.
    missingId: {
      id = R.id.guide1;
      LinearLayout guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      LinearLayout guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.thumb1;
      ImageView thumb1 = ViewBindings.findChildViewById(rootView, id);
      if (thumb1 == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new LibraryColumnTabFragmentGuideBinding((LinearLayout) rootView, guide1, guide2,
          thumb1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
