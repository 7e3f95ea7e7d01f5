/*
 * Gives a typed reference to the single image view of a layout whose root is an ExLinearLayout.
 * Either inflate method inflates the layout and passes the root to bind. bind finds the image by
 * id, or throws an exception naming that id when it is absent.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutDailyNewBinding implements ViewBinding {
  @NonNull
  private final ExLinearLayout rootView;

  /**
   * 图片
   */
  @NonNull
  public final RCImageView ivImage;

  /**
   * Private, so bind is the only way to create an instance, and ivImage has already been checked
   * non-null.
   */
  private LibraryMicroLayoutDailyNewBinding(@NonNull ExLinearLayout rootView,
      @NonNull RCImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutDailyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryMicroLayoutDailyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. If attachToParent is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.library_micro_layout_daily_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryMicroLayoutDailyNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one lookup, a break always means iv_image was not found under the root.
    missingId: {
      id = R.id.iv_image;
      RCImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be an ExLinearLayout, or this cast throws a ClassCastException.
      return new LibraryMicroLayoutDailyNewBinding((ExLinearLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));  }
}
