/*
 * Exposes a LinearLayout through ViewBinding, and getRoot hands back the rootView field, which
 * callers must assign beforehand.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnObreVioSocialActivityViewBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
