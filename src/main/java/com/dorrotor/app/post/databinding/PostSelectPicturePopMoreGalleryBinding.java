/*
 * Holds one public LinearLayout field serving as the ViewBinding root; getRoot returns the field
 * without any lookup.
 */
package com.dorrotor.app.post.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostSelectPicturePopMoreGalleryBinding implements ViewBinding {
  @NonNull
  public LinearLayout popMoreGalleryRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return popMoreGalleryRoot;
  }
}
