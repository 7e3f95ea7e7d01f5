/*
 * Holds a popup layout's root LinearLayout in a public field and returns it through ViewBinding's
 * getRoot; no children are bound.
 */
package com.dorrotor.niangaomama.parenting.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ParentingPopTopAgeBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
