/*
 * Holds an ExRelativeLayout as a view binding root. getRoot returns the public rootView field,
 * which stays null until some caller assigns it.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;

public final class LibraryNico60Binding implements ViewBinding {
    @NonNull
    public ExRelativeLayout rootView;

    @Override
    @NonNull
    public ExRelativeLayout getRoot() {
        return rootView;
    }

}
