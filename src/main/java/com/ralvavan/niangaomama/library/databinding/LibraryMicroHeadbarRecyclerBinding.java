/*
 * Presents a head bar with a recycler as a ViewBinding, and getRoot returns the plain
 * RelativeLayout held in the public, non-final rootView field.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroHeadbarRecyclerBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
