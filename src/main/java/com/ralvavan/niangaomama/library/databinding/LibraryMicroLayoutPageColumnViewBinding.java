/*
 * Binds the library_micro_layout_page_column_view layout: an ExFrameLayout root holding an arrow
 * container, up and down arrow images and a RecyclerView. inflate creates the root view and hands
 * it to bind. bind looks up each required child by id and builds a binding of final fields, or
 * throws naming the first child that is absent. rootView and rootContainer are the same object,
 * the root cast to ExFrameLayout.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.R.id;

public final class LibraryMicroLayoutPageColumnViewBinding implements ViewBinding {
    @NonNull
    public final ExFrameLayout rootView;

    @NonNull
    public final ExFrameLayout flArrowContainer;

    @NonNull
    public final ExFrameLayout rootContainer;

    @NonNull
    public final ExImageView arrowDownImage;

    @NonNull
    public final ExImageView arrowUpImage;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * Stores views already found by bind, which passes the root twice, as rootView and as
     * rootContainer.
     */
    public LibraryMicroLayoutPageColumnViewBinding(@NonNull ExFrameLayout rootView,
                                                   @NonNull ExFrameLayout flArrowContainer, @NonNull ExFrameLayout rootContainer,
                                                   @NonNull ExImageView arrowDownImage, @NonNull ExImageView arrowUpImage,
                                                   @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.flArrowContainer = flArrowContainer;
        this.rootContainer = rootContainer;
        this.arrowDownImage = arrowDownImage;
        this.arrowUpImage = arrowUpImage;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public ExFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryMicroLayoutPageColumnViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent while
        // returning the inflated view itself rather than parent, so bind receives the layout's
        // root.
        View root = inflater.inflate(R.layout.library_micro_layout_page_column_view, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryMicroLayoutPageColumnViewBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error below.
        int id;
        // Each lookup sets id before searching, so a break leaves id on the view that failed; with
        // both arrow images absent, the error names iv_arrow_down because it is checked first.
        missingId: {
            id = R.id.fl_arrow_container;
            ExFrameLayout flArrowContainer = ViewBindings.findChildViewById(rootView, id);
            if (flArrowContainer == null) {
                break missingId;
            }

            // Casts the root itself, throwing ClassCastException if the layout's root is not an
            // ExFrameLayout; this cast runs only after fl_arrow_container is found.
            ExFrameLayout rootContainer = (ExFrameLayout) rootView;

            id = R.id.iv_arrow_down;
            ExImageView arrowDownImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowDownImage == null) {
                break missingId;
            }

            id = R.id.iv_arrow_up;
            ExImageView arrowUpImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowUpImage == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            return new LibraryMicroLayoutPageColumnViewBinding((ExFrameLayout) rootView, flArrowContainer,
                    rootContainer, arrowDownImage, arrowUpImage, recyclerList);
        }
        // Reached only by a break; getResourceName turns the int id into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
