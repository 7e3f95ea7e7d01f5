/*
 * Presents a post item of the feed stream as a ViewBinding, and getRoot returns the ExLinearLayout
 * currently held in the public root field.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;

public final class LibraryMicroFeedStreamItemPostBinding implements ViewBinding {
    @NonNull
    public ExLinearLayout root;

    @NonNull
    @Override
    public ExLinearLayout getRoot() {
        return root;
    }

}
