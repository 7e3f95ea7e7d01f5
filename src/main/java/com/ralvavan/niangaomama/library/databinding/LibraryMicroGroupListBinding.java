/*
 * Exposes a group list layout as a ViewBinding, and getRoot returns the plain LinearLayout kept in
 * the public, reassignable root field.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroGroupListBinding implements ViewBinding {
    @NonNull
    public LinearLayout root;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

}
