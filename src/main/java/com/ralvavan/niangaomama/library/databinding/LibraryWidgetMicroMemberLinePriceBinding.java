/*
 * Holds a plain View as a view binding root. getRoot returns the public rootView field, which is
 * null until a caller assigns it.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryWidgetMicroMemberLinePriceBinding implements ViewBinding {
    @NonNull
    public View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
