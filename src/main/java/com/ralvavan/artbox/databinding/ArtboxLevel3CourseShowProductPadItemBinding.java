/*
 * Holds a LinearLayout in the public, non-final rootView field and returns it from getRoot as this
 * binding's root view.
 */
package com.ralvavan.artbox.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ArtboxLevel3CourseShowProductPadItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
