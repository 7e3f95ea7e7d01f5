/*
 * Binds the library_micro_layout_recommand layout: an ExFrameLayout root with an arrow
 * FrameLayout, an arrow ExImageView, a plain ImageView, an ExLinearLayout arrow container and a
 * RecyclerView. inflate creates the root and passes it to bind. bind resolves the five children by
 * id in a fixed order and either returns a binding holding them or throws naming the first one
 * absent. rootView and rootContainer are the same object.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.R.id;

public final class LibraryMicroLayoutRecommandBinding implements ViewBinding {
    @NonNull
    public final ExFrameLayout rootView;

    @NonNull
    public final ExFrameLayout rootContainer;

    @NonNull
    public final FrameLayout arrowContainer;

    @NonNull
    public final ExImageView arrowImage;

    @NonNull
    public final ImageView transparentImage;

    @NonNull
    public final ExLinearLayout arrowLayout;

    @NonNull
    public final RecyclerView recommendList;

    /**
     * Takes views already resolved by bind; it only assigns them, so a caller constructing it
     * directly must pass views that belong together.
     */
    public LibraryMicroLayoutRecommandBinding(@NonNull ExFrameLayout rootView,
                                              @NonNull ExFrameLayout rootContainer, @NonNull FrameLayout arrowContainer,
                                              @NonNull ExImageView arrowImage, @NonNull ImageView transparentImage,
                                              @NonNull ExLinearLayout arrowLayout, @NonNull RecyclerView recommendList) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.arrowContainer = arrowContainer;
        this.arrowImage = arrowImage;
        this.transparentImage = transparentImage;
        this.arrowLayout = arrowLayout;
        this.recommendList = recommendList;
    }

    @Override
    @NonNull
    public ExFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryMicroLayoutRecommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflating with attach false returns the inflated view rather than parent, while parent
        // still supplies layout params; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.library_micro_layout_recommand, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryMicroLayoutRecommandBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error below.
        int id;
        missingId: {
            // Unlike the column view binding, the root is cast before any lookup, so a root that
            // is not an ExFrameLayout fails with ClassCastException even when all children exist.
            ExFrameLayout rootContainer = (ExFrameLayout) rootView;

            id = R.id.fl_arrow_container;
            FrameLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
            if (arrowContainer == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ExImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            // Example: if iv_arrow and iv_transparent_view are both absent, the break at iv_arrow
            // fires first, so id stays R.id.iv_arrow and the message names it.
            id = R.id.iv_transparent_view;
            ImageView transparentImage = ViewBindings.findChildViewById(rootView, id);
            if (transparentImage == null) {
                break missingId;
            }

            id = R.id.ll_arrow_container;
            ExLinearLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
            if (arrowLayout == null) {
                break missingId;
            }

            id = R.id.rv_recommend;
            RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
            if (recommendList == null) {
                break missingId;
            }

            return new LibraryMicroLayoutRecommandBinding((ExFrameLayout) rootView, rootContainer,
                    arrowContainer, arrowImage, transparentImage, arrowLayout, recommendList);
        }
        // Runs only after a break, turning the failed id into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
