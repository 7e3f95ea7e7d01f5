/*
 * Exposes a college video feed item as a ViewBinding, and getRoot returns the ExRelativeLayout
 * stored in the public, reassignable root field.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;

public final class LibraryMicroFeedStreamCollegeVideoBinding implements ViewBinding {
    @NonNull
    public ExRelativeLayout root;

    @NonNull
    @Override
    public ExRelativeLayout getRoot() {
        return root;
    }

}
