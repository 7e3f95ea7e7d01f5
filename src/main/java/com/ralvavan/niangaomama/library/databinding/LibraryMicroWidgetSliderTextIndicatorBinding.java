package com.ralvavan.niangaomama.library.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroWidgetSliderTextIndicatorBinding implements ViewBinding {
    /**
     * Not assigned here; getRoot returns whatever a caller last stored in rootView.
     */
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
