/*
 * Holds the RelativeLayout root of a view binding as a public field and returns that field from
 * getRoot.
 */
package com.dorrotor.niangaomama.search.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchDialogPwdLinkBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
