/*
 * Wraps a CardView as a ViewBinding root, and getRoot returns the mutable rootView field, which
 * has to be assigned beforehand.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class LearnWidgetMusicCoursesBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
