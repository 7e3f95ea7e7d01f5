/*
 * Minimal view binding whose root is a plain View kept in a public field and returned by getRoot.
 */
package com.ralvavan.fushi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FushiAdapterFushiDetailDividerBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
