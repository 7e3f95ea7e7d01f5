/*
 * Binds a media item: a FrameLayout root holding a cover image and a video icon. inflate builds
 * the layout, and bind finds both views by ID, and both are required.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationCourseRecordImageItemBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RCImageView cover;

    @NonNull
    public final ImageView videoIcon;

    public EvaluationChildEducationCourseRecordImageItemBinding(@NonNull final FrameLayout rootView, @NonNull final RCImageView cover, @NonNull final ImageView videoIcon) {
        this.rootView = rootView;
        this.cover = cover;
        this.videoIcon = videoIcon;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EvaluationChildEducationCourseRecordImageItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached; parent must be non-null if attachToParent is true.
        final View root = inflater.inflate(R.layout.evaluation_child_education_course_record_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvaluationChildEducationCourseRecordImageItemBinding bind(@NonNull final View rootView) {
        // id is reassigned before each lookup so that the final throw names whichever lookup
        // failed. If cover is missing, id is still cover; if cover is found but video_icon is not,
        // id has become video_icon.
        int id = R.id.cover;
        final RCImageView cover = (RCImageView)ViewBindings.findChildViewById(rootView, id);
        if (cover != null) {
            id = R.id.video_icon;
            final ImageView videoIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
            // Returns only when both views exist; every other path falls through to the throw.
            if (videoIcon != null) {
                // The root must be a FrameLayout for this cast.
                return new EvaluationChildEducationCourseRecordImageItemBinding((FrameLayout)rootView, cover, videoIcon);
            }
        }
        // Reached when either lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
