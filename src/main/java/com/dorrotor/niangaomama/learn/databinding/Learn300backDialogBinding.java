/*
 * Exposes a layout's root LinearLayout through ViewBinding.getRoot, which returns the rootView
 * field as assigned, null until set.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Learn300backDialogBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
