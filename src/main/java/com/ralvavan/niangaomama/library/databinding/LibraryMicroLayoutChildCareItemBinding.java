/*
 * Binds the library_micro_layout_child_care_item layout, exposing its LinearLayout root, one
 * ImageView and one TextView as final fields. inflate creates the tree and passes it to bind. bind
 * finds both children by id and then builds the binding, or throws naming the first missing id.
 */
package com.ralvavan.niangaomama.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class LibraryMicroLayoutChildCareItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivChildcareAudio;

    @NonNull
    public final TextView tvChildcareTitle;

    public LibraryMicroLayoutChildCareItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChildcareAudio, @NonNull TextView tvChildcareTitle) {
        this.rootView = rootView;
        this.ivChildcareAudio = ivChildcareAudio;
        this.tvChildcareTitle = tvChildcareTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent is used for layout params, and the view is attached only when attachToParent is true.
     * In that case a null parent makes addView throw.
     */
    @NonNull
    public static LibraryMicroLayoutChildCareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.library_micro_layout_child_care_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibraryMicroLayoutChildCareItemBinding bind(@NonNull View rootView) {
        // Each missing child view leaves the block with its id for the error below.
        int id;
        missingId: {
            // Both ids carry a micro prefix that the field names drop. If iv_micro_childcare_audio
            // is missing, the title is never looked up and only the audio id is reported.
            ImageView ivChildcareAudio = ViewBindings.findChildViewById(rootView, R.id.iv_micro_childcare_audio);
            if (ivChildcareAudio == null) {
                id = R.id.iv_micro_childcare_audio;
                break missingId;
            }

            TextView tvChildcareTitle = ViewBindings.findChildViewById(rootView, R.id.tv_micro_childcare_title);
            if (tvChildcareTitle == null) {
                id = R.id.tv_micro_childcare_title;
                break missingId;
            }

            // The LinearLayout cast happens only after both children were found, so a wrong root
            // type shows up as a ClassCastException here.
            return new LibraryMicroLayoutChildCareItemBinding((LinearLayout) rootView,
              ivChildcareAudio, tvChildcareTitle);
        }
        // Resolves the failing numeric id into its resource name so the NullPointerException
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
