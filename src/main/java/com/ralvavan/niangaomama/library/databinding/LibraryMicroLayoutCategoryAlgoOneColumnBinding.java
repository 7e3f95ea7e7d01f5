/*
 * Wraps a one-column category layout as a ViewBinding, and getRoot returns the ExRelativeLayout
 * currently held in the public, reassignable rootView field.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;

public final class LibraryMicroLayoutCategoryAlgoOneColumnBinding implements ViewBinding {
    @NonNull
    public ExRelativeLayout rootView;

    @NonNull
    @Override
    public ExRelativeLayout getRoot() {
        return rootView;
    }


}
