/*
 * Minimal view binding that keeps only a public, reassignable LinearLayout root and returns that
 * same field from getRoot.
 */
package com.ralvavan.fushi.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FushiActivityChildrenKnowBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
