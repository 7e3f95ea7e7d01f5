/*
 * Wraps a FrameLayout as a view binding root; callers must assign rootView before getRoot, since
 * no constructor sets it.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroLayoutPageBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
