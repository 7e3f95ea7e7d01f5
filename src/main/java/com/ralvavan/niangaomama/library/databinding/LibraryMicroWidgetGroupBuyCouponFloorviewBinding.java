/*
 * Exposes a TextView as a view binding root. getRoot simply returns the public rootView field,
 * which nothing here assigns, so it is null until set from outside.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroWidgetGroupBuyCouponFloorviewBinding implements ViewBinding {
    @NonNull
    public TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

}
