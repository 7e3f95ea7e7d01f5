/*
 * Binds a lesson-choosing dialog layout whose LinearLayout root holds a RecyclerView with ID rv.
 * The one-argument inflate calls the three-argument form with no parent; that form inflates
 * detached, attaches when asked, and calls bind to find the list or throw.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationVideoChooseLessonDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public EvaluationChildEducationVideoChooseLessonDialogBinding(
        @NonNull LinearLayout root,
        @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static EvaluationChildEducationVideoChooseLessonDialogBinding bind(@NonNull View view) {
        int recyclerViewId = R.id.rv;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, recyclerViewId);
        // Only rv is required, so it is the one ID the message can name; this lookup runs before
        // the root cast, so a missing rv is reported even when the root is not a LinearLayout.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(recyclerViewId));
        }

        return new EvaluationChildEducationVideoChooseLessonDialogBinding(
            (LinearLayout) view,
            recyclerView
        );
    }

    /**
     * With no parent and no attachment, the three-argument form never reaches addView and the view
     * gets no layout parameters from a parent.
     */
    @NonNull
    public static EvaluationChildEducationVideoChooseLessonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvaluationChildEducationVideoChooseLessonDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View view = inflater.inflate(R.layout.evaluation_child_education_video_choose_lesson_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
