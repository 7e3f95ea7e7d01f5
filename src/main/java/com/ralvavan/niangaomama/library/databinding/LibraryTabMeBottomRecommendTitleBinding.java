/*
 * Binds the library_tab_me_bottom_recommend_title layout, an ExConstraintLayout root with one
 * required TextView, tv_title. inflate creates the view without attaching, adds it to the parent
 * when asked, and calls bind. bind fails with a NullPointerException naming tv_title if that child
 * is absent.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout;
import com.ralvavan.niangaomama.R;

public final class LibraryTabMeBottomRecommendTitleBinding implements ViewBinding {
    @NonNull
    public final ExConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    public LibraryTabMeBottomRecommendTitleBinding(@NonNull ExConstraintLayout rootView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ExConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryTabMeBottomRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root, and attaching, if
        // any, happens on the next lines.
        View root = inflater.inflate(R.layout.library_tab_me_bottom_recommend_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryTabMeBottomRecommendTitleBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id.
        int id;
        // With one lookup, a break here always means tv_title was not found.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be an ExConstraintLayout.
            return new LibraryTabMeBottomRecommendTitleBinding((ExConstraintLayout) rootView,
                    tvTitle);
        }
        // getResourceName gives the full name for the id, so the message identifies tv_title
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
