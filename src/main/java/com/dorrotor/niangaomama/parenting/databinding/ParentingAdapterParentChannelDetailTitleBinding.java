/*
 * Holds the root RelativeLayout of an adapter item layout in a public field and returns it through
 * ViewBinding's getRoot; nothing else is bound.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ParentingAdapterParentChannelDetailTitleBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
