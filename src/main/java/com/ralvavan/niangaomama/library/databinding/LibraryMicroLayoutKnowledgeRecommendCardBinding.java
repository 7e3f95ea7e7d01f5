/*
 * Wraps an ExLinearLayout root for ViewBinding; bind creates an empty holder and stores the given
 * view as its root, with no child lookups.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class LibraryMicroLayoutKnowledgeRecommendCardBinding implements ViewBinding {

  @NonNull
  public ExLinearLayout rootView;

  @Override
  @NonNull
  public ExLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryMicroLayoutKnowledgeRecommendCardBinding bind(@NonNull View rootView) {
    // Nothing here can fail for a missing child; the only failure is the cast below, which throws
    // ClassCastException when the view is not an ExLinearLayout.
    LibraryMicroLayoutKnowledgeRecommendCardBinding binding = new LibraryMicroLayoutKnowledgeRecommendCardBinding();
    binding.rootView = (ExLinearLayout) rootView;
    return binding;
  }
}
