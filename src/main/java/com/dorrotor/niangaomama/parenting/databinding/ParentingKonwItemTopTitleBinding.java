/*
 * Holds a layout's root RelativeLayout in a public field and returns it through ViewBinding's
 * getRoot; no child views are bound.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ParentingKonwItemTopTitleBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
