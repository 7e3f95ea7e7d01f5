/*
 * Wraps one public LinearLayout field as a ViewBinding root; getRoot returns whatever that field
 * currently holds.
 */
package com.dorrotor.app.post.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostSelectPictureActivityGalleryBinding implements ViewBinding {
  @NonNull
  public LinearLayout galleryRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return galleryRoot;
  }
}
