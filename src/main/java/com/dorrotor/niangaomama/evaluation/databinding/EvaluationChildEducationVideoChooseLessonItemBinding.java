/*
 * Binds one item row of the lesson-choosing list: a ConstraintLayout root with two
 * RatioCornerImageViews, a FrameLayout, an ImageView and three TextViews, each held in a final
 * field. inflate inflates the item detached, adds it to the parent when asked, and passes it to
 * bind. bind finds the seven children by ID in a fixed order, then casts the root and builds the
 * binding, or throws naming the first missing ID.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.ralvavan.niangaomama.R;

public final class EvaluationChildEducationVideoChooseLessonItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RatioCornerImageView ivCourse;
    @NonNull
    public final FrameLayout ivLearned;
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final RatioCornerImageView ivStroke;
    @NonNull
    public final TextView tvCourseName;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTag;

    /**
     * Assigns the views as given; only bind checks that each one was found.
     */
    public EvaluationChildEducationVideoChooseLessonItemBinding(
        @NonNull ConstraintLayout root,
        @NonNull RatioCornerImageView ivCourse,
        @NonNull FrameLayout ivLearned,
        @NonNull ImageView ivLock,
        @NonNull RatioCornerImageView ivStroke,
        @NonNull TextView tvCourseName,
        @NonNull TextView tvSubTitle,
        @NonNull TextView tvTag
    ) {
        this.root = root;
        this.ivCourse = ivCourse;
        this.ivLearned = ivLearned;
        this.ivLock = ivLock;
        this.ivStroke = ivStroke;
        this.tvCourseName = tvCourseName;
        this.tvSubTitle = tvSubTitle;
        this.tvTag = tvTag;
    }

    /**
     * Lookups nest, so each runs only if the one before it succeeded, and id is updated before
     * every lookup; if iv_course, iv_learned and iv_lock are found but iv_stroke is not, the
     * exception names iv_stroke.
     */
    @NonNull
    public static EvaluationChildEducationVideoChooseLessonItemBinding bind(@NonNull View view) {
        // Holds the ID of the view being looked up, reported if it is missing
        int id = R.id.iv_course;
        RatioCornerImageView ivCourse = ViewBindings.findChildViewById(view, R.id.iv_course);
        if (ivCourse != null) {
            id = R.id.iv_learned;
            FrameLayout ivLearned = ViewBindings.findChildViewById(view, R.id.iv_learned);
            if (ivLearned != null) {
                id = R.id.iv_lock;
                ImageView ivLock = ViewBindings.findChildViewById(view, R.id.iv_lock);
                if (ivLock != null) {
                    id = R.id.iv_stroke;
                    RatioCornerImageView ivStroke = ViewBindings.findChildViewById(view, R.id.iv_stroke);
                    if (ivStroke != null) {
                        id = R.id.tv_course_name;
                        TextView tvCourseName = ViewBindings.findChildViewById(view, R.id.tv_course_name);
                        if (tvCourseName != null) {
                            id = R.id.tv_sub_title;
                            TextView tvSubTitle = ViewBindings.findChildViewById(view, R.id.tv_sub_title);
                            if (tvSubTitle != null) {
                                id = R.id.tv_tag;
                                TextView tvTag = ViewBindings.findChildViewById(view, R.id.tv_tag);
                                if (tvTag != null) {
                                    // The root is cast only after all seven children are found, so
                                    // a missing child is reported before a wrong root type could
                                    // cause ClassCastException.
                                    return new EvaluationChildEducationVideoChooseLessonItemBinding(
                                        (ConstraintLayout) view,
                                        ivCourse,
                                        ivLearned,
                                        ivLock,
                                        ivStroke,
                                        tvCourseName,
                                        tvSubTitle,
                                        tvTag
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; getResourceName turns the numeric ID held in id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static EvaluationChildEducationVideoChooseLessonItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated without attaching so the parent only supplies layout parameters; attaching next
        // needs a non-null parent and happens before bind runs.
        View view = inflater.inflate(R.layout.evaluation_child_education_video_choose_lesson_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the cast root view that was given to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
