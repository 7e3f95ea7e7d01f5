/*
 * Holds an ExCardView as a view binding root; no constructor sets the mutable rootView, so callers
 * assign it before getRoot.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExCardView;

public final class LibraryMicroLayoutRecyclerItemActionAiColumn1Binding implements ViewBinding {
    @NonNull
    public ExCardView rootView;

    @Override
    @NonNull
    public ExCardView getRoot() {
        return rootView;
    }
}
