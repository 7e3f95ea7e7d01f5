/*
 * Holds one public LinearLayout field that serves as the ViewBinding root; getRoot returns the
 * field as is.
 */
package com.dorrotor.app.post.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostSelectPictureItemCameraBinding implements ViewBinding {
  @NonNull
  public LinearLayout itemCameraRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return itemCameraRoot;
  }
}
