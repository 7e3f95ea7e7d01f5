/*
 * Binds the library_micro_layout_recycler_item_drag layout, a ConstraintLayout root holding one
 * TextView with id tab_name. inflate builds the root and passes it to bind, which finds tab_name
 * and returns a binding holding both, or throws naming tab_name when it is absent.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.R.id;

public final class LibraryMicroLayoutRecyclerItemDragBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tabName;

    public LibraryMicroLayoutRecyclerItemDragBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull TextView tabName) {
        this.rootView = rootView;
        this.tabName = tabName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryMicroLayoutRecyclerItemDragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // Attach false keeps the inflated ConstraintLayout as the returned view, so bind gets the
        // item root; parent only supplies layout params.
        View root = inflater.inflate(R.layout.library_micro_layout_recycler_item_drag, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryMicroLayoutRecyclerItemDragBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its resource id for the error below.
        int id;
        missingId: {
            id = R.id.tab_name;
            TextView tabName = ViewBindings.findChildViewById(rootView, id);
            if (tabName == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a ConstraintLayout; the cast
            // runs only after the tab_name check passes.
            return new LibraryMicroLayoutRecyclerItemDragBinding((ConstraintLayout) rootView, tabName);
        }
        // Only tab_name can fail, so id here is always R.id.tab_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
