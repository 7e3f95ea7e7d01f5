/*
 * Holds an ExFrameLayout as a view binding root; no constructor sets the mutable rootView, so
 * callers assign it before getRoot.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;

public final class LibraryMicroLayoutRecyclerItemBottomTabBinding implements ViewBinding {
    @NonNull
    public ExFrameLayout rootView;

    @Override
    @NonNull
    public ExFrameLayout getRoot() {
        return rootView;
    }
}
