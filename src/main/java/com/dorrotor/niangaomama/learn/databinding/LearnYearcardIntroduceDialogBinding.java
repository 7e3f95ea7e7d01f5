/*
 * Wraps a RelativeLayout as a ViewBinding root, and getRoot returns the mutable rootView field,
 * which has to be assigned beforehand.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnYearcardIntroduceDialogBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
