/*
 * Binds the library_micro_item_page_column layout so that callers reach its views through final
 * fields instead of repeated id lookups. inflate builds the view tree and hands it to bind, which
 * resolves six child views by id and throws as soon as one is missing, naming that id. The root
 * ExFrameLayout is stored twice, as rootView and as container, and getRoot returns it.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryMicroItemPageColumnBinding implements ViewBinding {
    @NonNull
    public final ExFrameLayout rootView;

    /**
     * This is not a separate child: bind passes the root object itself here, so rootView and
     * container refer to one view.
     */
    @NonNull
    public final ExFrameLayout container;

    @NonNull
    public final LinearLayout imageContainer;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivIndicator;

    @NonNull
    public final FrameLayout textContainer;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDesc2;

    public LibraryMicroItemPageColumnBinding(@NonNull ExFrameLayout rootView,
      @NonNull ExFrameLayout container, @NonNull LinearLayout imageContainer,
      @NonNull ImageView ivImage, @NonNull ImageView ivIndicator,
      @NonNull FrameLayout textContainer, @NonNull TextView tvDesc, @NonNull TextView tvDesc2) {
        this.rootView = rootView;
        this.container = container;
        this.imageContainer = imageContainer;
        this.ivImage = ivImage;
        this.ivIndicator = ivIndicator;
        this.textContainer = textContainer;
        this.tvDesc = tvDesc;
        this.tvDesc2 = tvDesc2;
    }

    @Override
    @NonNull
    public ExFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a binding for a freshly inflated tree. When attachToParent is true, parent must be
     * non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static LibraryMicroItemPageColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params and makes inflate
        // return the new view rather than parent, so bind receives the right root.
        View root = inflater.inflate(R.layout.library_micro_item_page_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryMicroItemPageColumnBinding bind(@NonNull View rootView) {
        // Each missing child view leaves the block with its id for the error below.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException instead of the missing-view error.
            ExFrameLayout container = (ExFrameLayout) rootView;

            // id is set before each lookup, so a break carries the id that just failed. Lookups go
            // top to bottom and report only the first miss: with iv_indicator and tv_desc both
            // absent, the message names iv_indicator.
            id = R.id.image_container;
            LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_indicator;
            ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivIndicator == null) {
                break missingId;
            }

            id = R.id.text_container;
            FrameLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_desc2;
            TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            return new LibraryMicroItemPageColumnBinding((ExFrameLayout) rootView, container,
              imageContainer, ivImage, ivIndicator, textContainer, tvDesc, tvDesc2);
        }
        // Turns the numeric id into its full resource name so the exception message names the view
        // instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
