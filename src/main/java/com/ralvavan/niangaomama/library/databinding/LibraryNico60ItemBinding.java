/*
 * Binds the library_nico60_item layout, whose root is itself an ExNico60CoverView with no required
 * children. inflate creates the view detached, optionally adds it to the parent and passes it to
 * bind. bind exposes the same view as both rootView and cover.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.nico60.ExNico60CoverView;

public final class LibraryNico60ItemBinding implements ViewBinding {
    @NonNull
    public final ExNico60CoverView rootView;

    @NonNull
    public final ExNico60CoverView cover;

    public LibraryNico60ItemBinding(@NonNull ExNico60CoverView rootView,
            @NonNull ExNico60CoverView cover) {
        this.rootView = rootView;
        this.cover = cover;
    }

    @Override
    @NonNull
    public ExNico60CoverView getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryNico60ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false here makes the inflater return the item root itself, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.library_nico60_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryNico60ItemBinding bind(@NonNull View rootView) {
        // This explicit check gives a NullPointerException with a clear message for a null root,
        // as there is no child lookup that would report one.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // cover and rootView are the same instance. A root of another type fails this cast with
        // ClassCastException.
        ExNico60CoverView cover = (ExNico60CoverView) rootView;

        return new LibraryNico60ItemBinding((ExNico60CoverView) rootView, cover);
    }
}
