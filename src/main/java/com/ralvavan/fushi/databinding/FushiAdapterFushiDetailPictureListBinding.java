/*
 * Minimal view binding whose root field is typed as an ImageView and is returned unchanged by
 * getRoot.
 */
package com.ralvavan.fushi.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FushiAdapterFushiDetailPictureListBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
