/*
 * Holds an ExRelativeLayout as a view binding root; no constructor sets the mutable rootView, so
 * callers must assign it before calling getRoot.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;

public final class LibraryMicroLayoutRecyclerItemBookVerticalBinding implements ViewBinding {
    @NonNull
    public ExRelativeLayout rootView;

    @Override
    @NonNull
    public ExRelativeLayout getRoot() {
        return rootView;
    }
}
