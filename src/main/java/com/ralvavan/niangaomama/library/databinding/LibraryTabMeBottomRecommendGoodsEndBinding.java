/*
 * Binds the library_tab_me_bottom_recommend_goods_end layout, an ExConstraintLayout root with two
 * TextViews, tv_end and tv_title. inflate produces a detached view, adds it to the parent if
 * requested, and passes it to bind. bind looks up tv_end first and tv_title second, and reports
 * the first missing id through a NullPointerException.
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

public final class LibraryTabMeBottomRecommendGoodsEndBinding implements ViewBinding {
    @NonNull
    public final ExConstraintLayout rootView;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvTitle;

    public LibraryTabMeBottomRecommendGoodsEndBinding(@NonNull ExConstraintLayout rootView,
            @NonNull TextView tvEnd, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvEnd = tvEnd;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ExConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryTabMeBottomRecommendGoodsEndBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the root of this layout, not the parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.library_tab_me_bottom_recommend_goods_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryTabMeBottomRecommendGoodsEndBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code, with id left
        // at the failing child's id.
        missingId: {
            id = R.id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            // If tv_end is missing, tv_title is never looked up, so the message names tv_end even
            // if both are absent.
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be an ExConstraintLayout, or this cast throws ClassCastException.
            return new LibraryTabMeBottomRecommendGoodsEndBinding((ExConstraintLayout) rootView,
                    tvEnd, tvTitle);
        }
        // The numeric id is turned into its resource name so the exception text identifies the
        // missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
