/*
 * Builds the binding for the library_miniprogram_dialog_layout layout: a FrameLayout root with a
 * close Button and a loading ImageView. The one-argument inflate delegates to the three-argument
 * form with no parent. That form inflates detached, optionally attaches, then calls bind. bind
 * checks the two children in a fixed order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LibraryMiniprogramDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button closeBtn;

    @NonNull
    public final ImageView loadingIv;

    public LibraryMiniprogramDialogLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull Button closeBtn, @NonNull ImageView loadingIv) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.loadingIv = loadingIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryMiniprogramDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a parent, and
        // the caller places the view itself, for example as dialog content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibraryMiniprogramDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the inflater return the layout root, which
        // bind needs. Attaching is done manually afterwards.
        View root = inflater.inflate(R.layout.library_miniprogram_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryMiniprogramDialogLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id.
        int id;
        // Checks run in order close_btn then loading_iv. If both are missing, only close_btn is
        // reported, because the block exits on the first failure.
        missingId: {
            id = R.id.close_btn;
            Button closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.loading_iv;
            ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
            if (loadingIv == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout, and any other root type raises
            // ClassCastException.
            return new LibraryMiniprogramDialogLayoutBinding((FrameLayout) rootView, closeBtn,
                    loadingIv);
        }
        // id still holds the last id assigned before the break, so the message names the child
        // that failed the lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
