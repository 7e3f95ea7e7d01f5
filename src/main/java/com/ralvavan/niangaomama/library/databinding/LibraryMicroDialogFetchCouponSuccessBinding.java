/*
 * Returns from getRoot whatever LinearLayout the public, non-final root field currently holds, as
 * this binding's root.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroDialogFetchCouponSuccessBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
