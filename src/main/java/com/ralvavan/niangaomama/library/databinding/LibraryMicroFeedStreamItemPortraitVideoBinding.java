/*
 * Exposes a portrait video item of the feed as a ViewBinding, and getRoot returns the
 * ExFrameLayout stored in the public root field.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;

public final class LibraryMicroFeedStreamItemPortraitVideoBinding implements ViewBinding {
    @NonNull
    public ExFrameLayout root;

    @NonNull
    @Override
    public ExFrameLayout getRoot() {
        return root;
    }

}
