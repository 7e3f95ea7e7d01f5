/*
 * Holds a FloorView2 as the root of a view binding. getRoot returns the public, non-final rootView
 * field, which stays null until something assigns it.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.synetro.component.storeyfloor.FloorView2;

public final class LibraryMicroWidgetFloorview2Binding implements ViewBinding {
    @NonNull
    public FloorView2 rootView;

    @Override
    @NonNull
    public FloorView2 getRoot() {
        return rootView;
    }

}
