/*
 * Holds an ExLinearLayout as a view binding root; no constructor sets the mutable rootView, so
 * callers must assign it before calling getRoot.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class LibraryMicroLayoutRecyclerItemBookHorizontalBinding implements ViewBinding {
    @NonNull
    public ExLinearLayout rootView;

    @Override
    @NonNull
    public ExLinearLayout getRoot() {
        return rootView;
    }
}
