/*
 * Holds the root LinearLayout of an adapter item layout in a public field and returns it through
 * ViewBinding's getRoot; nothing else is bound.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ParentingAdapterParentChannelDetailRecommendBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
