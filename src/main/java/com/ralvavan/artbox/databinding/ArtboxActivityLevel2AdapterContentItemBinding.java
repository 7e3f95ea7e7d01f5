/*
 * Minimal ViewBinding whose getRoot returns the public RelativeLayout field root; nothing in this
 * class assigns it.
 */
package com.ralvavan.artbox.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ArtboxActivityLevel2AdapterContentItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
