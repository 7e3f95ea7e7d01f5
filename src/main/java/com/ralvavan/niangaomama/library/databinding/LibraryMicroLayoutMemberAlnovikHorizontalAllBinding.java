/*
 * Exposes a root ExLinearLayout through a public, reassignable field that getRoot returns
 * unchanged; nothing in this class assigns it.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class LibraryMicroLayoutMemberAlnovikHorizontalAllBinding implements ViewBinding {
  @NonNull
  public ExLinearLayout root;

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return root;
  }
}
