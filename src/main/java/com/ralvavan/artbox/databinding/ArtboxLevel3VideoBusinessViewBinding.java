/*
 * Holds a FrameLayout in the public, non-final rootView field and returns it from getRoot as the
 * binding's root view.
 */
package com.ralvavan.artbox.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ArtboxLevel3VideoBusinessViewBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
