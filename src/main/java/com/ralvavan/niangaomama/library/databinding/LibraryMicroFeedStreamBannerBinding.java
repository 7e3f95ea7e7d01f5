/*
 * Wraps a feed-stream banner as a ViewBinding, and getRoot hands back the ExRelativeLayout stored
 * in the reassignable public rootView field.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;

public final class LibraryMicroFeedStreamBannerBinding implements ViewBinding {
    @NonNull
    public ExRelativeLayout rootView;

    @NonNull
    @Override
    public ExRelativeLayout getRoot() {
        return rootView;
    }

}
