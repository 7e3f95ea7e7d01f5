/*
 * Binds the detail screen layout: a FrameLayout root with one required FrameLayout child,
 * fl_container. The one-argument inflate delegates to the three-argument one with no parent. That
 * method inflates the tree, optionally attaches it, and hands it to bind. bind resolves
 * fl_container by id and throws with its resource name if it is absent.
 */
package com.ralvavan.fushi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class FushiLayoutActivityFushiDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  public FushiLayoutActivityFushiDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no parent layout params are generated and nothing is attached.
   */
  @NonNull
  public static FushiLayoutActivityFushiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach false only for layout params. The root is
   * added by hand when attachToParent is true, which attaches it at most once.
   */
  @NonNull
  public static FushiLayoutActivityFushiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fushi_layout_activity_fushi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FushiLayoutActivityFushiDetailBinding bind(@NonNull View rootView) {
    // Only fl_container is required; if it is missing, id still holds R.id.fl_container when
    // control leaves the block and reaches the throw.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The root is the view passed in, cast to FrameLayout, so a root of another type throws
      // ClassCastException.
      return new FushiLayoutActivityFushiDetailBinding((FrameLayout) rootView, flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
