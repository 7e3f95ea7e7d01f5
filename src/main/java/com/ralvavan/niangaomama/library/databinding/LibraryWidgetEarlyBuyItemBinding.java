/*
 * Holds a RelativeLayout as a view binding root. getRoot returns the public, non-final rootView
 * field, null until a caller assigns it.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryWidgetEarlyBuyItemBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
