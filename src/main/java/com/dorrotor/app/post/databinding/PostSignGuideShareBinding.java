/*
 * Wraps one public RelativeLayout field as a ViewBinding root; getRoot returns whatever that field
 * currently holds.
 */
package com.dorrotor.app.post.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostSignGuideShareBinding implements ViewBinding {
  @NonNull
  public RelativeLayout signGuideShareRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return signGuideShareRoot;
  }
}
