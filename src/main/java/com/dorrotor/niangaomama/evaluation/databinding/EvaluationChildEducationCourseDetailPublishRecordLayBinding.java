/*
 * Binds a layout whose root LinearLayout is also its record container, so bind checks only that
 * the root is non-null and does no child lookup.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationCourseDetailPublishRecordLayBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout recordContainer;

    public EvaluationChildEducationCourseDetailPublishRecordLayBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout recordContainer) {
        this.rootView = rootView;
        this.recordContainer = recordContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EvaluationChildEducationCourseDetailPublishRecordLayBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Not attached during inflation; parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.evaluation_child_education_course_detail_publish_record_lay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvaluationChildEducationCourseDetailPublishRecordLayBinding bind(@NonNull final View rootView) {
        // @NonNull is not enforced at runtime, and casting null succeeds, so without this check a
        // null root would yield a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // recordContainer and rootView are the same object; a root that is not a LinearLayout
        // throws ClassCastException here.
        final LinearLayout recordContainer = (LinearLayout)rootView;
        return new EvaluationChildEducationCourseDetailPublishRecordLayBinding((LinearLayout)rootView, recordContainer);
    }
}
