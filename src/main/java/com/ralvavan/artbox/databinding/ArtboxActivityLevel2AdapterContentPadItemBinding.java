/*
 * Minimal ViewBinding for the pad content item; getRoot returns the public RelativeLayout root,
 * which callers assign.
 */
package com.ralvavan.artbox.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ArtboxActivityLevel2AdapterContentPadItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
