/*
 * Wraps an inflated unlocked-week course item with a RelativeLayout root, exposing that root and
 * nine child views (cover image, learned markers, play status, progress bar, texts, a PileLayout
 * and a nested RelativeLayout) as final fields. inflate inflates the layout detached, adds it to
 * the parent when asked, then calls bind. bind casts the root, looks up each child by ID in a
 * fixed order, and either builds the binding or throws naming the first missing ID.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.dorrotor.evaluation.v2.learn.main.widget.PileLayout;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationItemWeekUnlockBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * When built through bind this is always the same RelativeLayout as root, since both arguments
     * come from the one cast.
     */
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final RatioCornerImageView courseCover;
    @NonNull
    public final FrameLayout courseFreeLearned;
    @NonNull
    public final LinearLayout courseLearned;
    @NonNull
    public final TextView coursePlayStatus;
    @NonNull
    public final ProgressBar courseProgress;
    @NonNull
    public final TextView courseSubtitle;
    @NonNull
    public final TextView courseTag;
    @NonNull
    public final TextView courseTitle;
    @NonNull
    public final PileLayout pileContainer;
    @NonNull
    public final RelativeLayout top;

    /**
     * Stores the given views without checking them; bind is the path that ensures each one was
     * found, so a direct call must pass non-null views itself.
     */
    public EvaluationChildEducationItemWeekUnlockBinding(
        @NonNull RelativeLayout root,
        @NonNull RelativeLayout rootContainer,
        @NonNull RatioCornerImageView courseCover,
        @NonNull FrameLayout courseFreeLearned,
        @NonNull LinearLayout courseLearned,
        @NonNull TextView coursePlayStatus,
        @NonNull ProgressBar courseProgress,
        @NonNull TextView courseSubtitle,
        @NonNull TextView courseTag,
        @NonNull TextView courseTitle,
        @NonNull PileLayout pileContainer,
        @NonNull RelativeLayout top
    ) {
        this.root = root;
        this.rootContainer = rootContainer;
        this.courseCover = courseCover;
        this.courseFreeLearned = courseFreeLearned;
        this.courseLearned = courseLearned;
        this.coursePlayStatus = coursePlayStatus;
        this.courseProgress = courseProgress;
        this.courseSubtitle = courseSubtitle;
        this.courseTag = courseTag;
        this.courseTitle = courseTitle;
        this.pileContainer = pileContainer;
        this.top = top;
    }

    @NonNull
    public static EvaluationChildEducationItemWeekUnlockBinding bind(@NonNull View view) {
        // The cast runs before any child lookup, so a root that is not a RelativeLayout throws
        // ClassCastException even if every child ID is present.
        RelativeLayout rootContainer = (RelativeLayout) view;

        // Holds the ID of the view being looked up, reported if it is missing
        int id = R.id.course_cover;
        // Each successful lookup nests the next one and the chain stops at the first null; with
        // course_cover through course_tag found but course_title missing, id holds course_title
        // when control falls through to the throw.
        RatioCornerImageView courseCover = ViewBindings.findChildViewById(view, R.id.course_cover);
        if (courseCover != null) {
            id = R.id.course_free_learned;
            FrameLayout courseFreeLearned = ViewBindings.findChildViewById(view, R.id.course_free_learned);
            if (courseFreeLearned != null) {
                id = R.id.course_learned;
                LinearLayout courseLearned = ViewBindings.findChildViewById(view, R.id.course_learned);
                if (courseLearned != null) {
                    id = R.id.course_play_status;
                    TextView coursePlayStatus = ViewBindings.findChildViewById(view, R.id.course_play_status);
                    if (coursePlayStatus != null) {
                        id = R.id.course_progress;
                        ProgressBar courseProgress = ViewBindings.findChildViewById(view, R.id.course_progress);
                        if (courseProgress != null) {
                            id = R.id.course_subtitle;
                            TextView courseSubtitle = ViewBindings.findChildViewById(view, R.id.course_subtitle);
                            if (courseSubtitle != null) {
                                id = R.id.course_tag;
                                TextView courseTag = ViewBindings.findChildViewById(view, R.id.course_tag);
                                if (courseTag != null) {
                                    id = R.id.course_title;
                                    TextView courseTitle = ViewBindings.findChildViewById(view, R.id.course_title);
                                    if (courseTitle != null) {
                                        id = R.id.pile_container;
                                        PileLayout pileContainer = ViewBindings.findChildViewById(view, R.id.pile_container);
                                        if (pileContainer != null) {
                                            // top is the last child checked; control reaches the
                                            // constructor only when it is found as well.
                                            id = R.id.top;
                                            RelativeLayout top = ViewBindings.findChildViewById(view, R.id.top);
                                            if (top != null) {
                                                // rootContainer is passed twice, so root and
                                                // rootContainer hold the same view.
                                                return new EvaluationChildEducationItemWeekUnlockBinding(
                                                    rootContainer,
                                                    rootContainer,
                                                    courseCover,
                                                    courseFreeLearned,
                                                    courseLearned,
                                                    coursePlayStatus,
                                                    courseProgress,
                                                    courseSubtitle,
                                                    courseTag,
                                                    courseTitle,
                                                    pileContainer,
                                                    top
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID stored in
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static EvaluationChildEducationItemWeekUnlockBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates with attachToParent false so the parent, if any, supplies layout parameters
        // without the inflater attaching the view.
        View view = inflater.inflate(R.layout.evaluation_child_education_item_week_unlock, parent, false);
        // Attachment happens before bind, so if bind throws the view is already in the parent;
        // this branch needs a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same view as rootContainer.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
