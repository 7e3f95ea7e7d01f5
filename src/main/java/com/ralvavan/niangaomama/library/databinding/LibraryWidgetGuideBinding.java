/*
 * Binds the library_widget_guide layout: a LinearLayout root with two TextViews, guide_know and
 * guide_tip. inflate builds the view detached, optionally adds it to the parent, and passes it to
 * bind. bind looks up both children in order, then wraps them with the cast root. A missing child
 * ends in a NullPointerException naming the first id not found.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LibraryWidgetGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView guideKnow;

    @NonNull
    public final TextView guideTip;

    public LibraryWidgetGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView guideKnow,
            @NonNull TextView guideTip) {
        this.rootView = rootView;
        this.guideKnow = guideKnow;
        this.guideTip = guideTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibraryWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the guide layout root itself, and the parent still supplies
        // its layout params.
        View root = inflater.inflate(R.layout.library_widget_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryWidgetGuideBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id.
        int id;
        // guide_know is checked before guide_tip, so a layout lacking both is reported as missing
        // guide_know.
        missingId: {
            id = R.id.guide_know;
            TextView guideKnow = ViewBindings.findChildViewById(rootView, id);
            if (guideKnow == null) {
                break missingId;
            }

            id = R.id.guide_tip;
            TextView guideTip = ViewBindings.findChildViewById(rootView, id);
            if (guideTip == null) {
                break missingId;
            }

            // Reached only when both children exist. A root that is not a LinearLayout fails here
            // with ClassCastException.
            return new LibraryWidgetGuideBinding((LinearLayout) rootView, guideKnow, guideTip);
        }
        // id holds the failing child's id when control arrives here, and its resource name becomes
        // part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
