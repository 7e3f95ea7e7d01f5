/*
 * Gives typed references to a layout whose root is an ExRelativeLayout holding an image and a
 * container RelativeLayout. Both inflate methods inflate the layout and pass the root to bind.
 * bind checks for the image first and then the container, and throws an exception naming the first
 * id not found. Otherwise it returns the binding.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutDistcenterBinding implements ViewBinding {
  @NonNull
  private final ExRelativeLayout rootView;

  /**
   * 图片
   */
  @NonNull
  public final RatioCornerImageView ivDist;

  /**
   * container容器
   */
  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Private, so instances only come from bind once both children are known to be present.
   */
  private LibraryMicroLayoutDistcenterBinding(@NonNull ExRelativeLayout rootView,
      @NonNull RatioCornerImageView ivDist, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.ivDist = ivDist;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public ExRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutDistcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutDistcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent then calls addView on the parent, which must not
    // be null.
    View root = inflater.inflate(R.layout.library_micro_layout_distcenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutDistcenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The image is checked before the container, so if both are missing the error names iv_dist.
    missingId: {
      id = R.id.iv_dist;
      RatioCornerImageView ivDist = ViewBindings.findChildViewById(rootView, id);
      if (ivDist == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be an ExRelativeLayout, or a ClassCastException is
      // thrown.
      return new LibraryMicroLayoutDistcenterBinding((ExRelativeLayout) rootView, ivDist,
          rlContainer);
    }
    // Turns the stored numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  }
}
