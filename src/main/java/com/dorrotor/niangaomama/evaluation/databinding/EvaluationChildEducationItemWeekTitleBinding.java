/*
 * Wraps an inflated week-title row so its root LinearLayout and four child TextViews are reached
 * through final fields rather than repeated lookups. inflate inflates the layout resource and
 * hands the view to bind. bind can also be called on a view that is already inflated; it resolves
 * each child by ID and either returns a filled binding or throws.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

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

public final class EvaluationChildEducationItemWeekTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView lineView;
    @NonNull
    public final TextView tvUnlockTime;
    @NonNull
    public final TextView tvWeekIndex;
    @NonNull
    public final TextView tvWeekTitle;

    public EvaluationChildEducationItemWeekTitleBinding(
        @NonNull LinearLayout root,
        @NonNull TextView lineView,
        @NonNull TextView tvUnlockTime,
        @NonNull TextView tvWeekIndex,
        @NonNull TextView tvWeekTitle
    ) {
        this.root = root;
        this.lineView = lineView;
        this.tvUnlockTime = tvUnlockTime;
        this.tvWeekIndex = tvWeekIndex;
        this.tvWeekTitle = tvWeekTitle;
    }

    /**
     * Children are looked up one at a time in a fixed order, and each ID is written into id before
     * its lookup, so the exception names the first missing one; if line_view and tv_unlock_time
     * are found but tv_week_index is not, the message names tv_week_index. The root is cast to
     * LinearLayout only after all four lookups succeed.
     */
    @NonNull
    public static EvaluationChildEducationItemWeekTitleBinding bind(@NonNull View view) {
        // Holds the ID of the view being looked up, reported if it is missing
        int id = R.id.line_view;
        TextView lineView = ViewBindings.findChildViewById(view, R.id.line_view);
        if (lineView != null) {
            id = R.id.tv_unlock_time;
            TextView tvUnlockTime = ViewBindings.findChildViewById(view, R.id.tv_unlock_time);
            if (tvUnlockTime != null) {
                id = R.id.tv_week_index;
                TextView tvWeekIndex = ViewBindings.findChildViewById(view, R.id.tv_week_index);
                if (tvWeekIndex != null) {
                    id = R.id.tv_week_title;
                    TextView tvWeekTitle = ViewBindings.findChildViewById(view, R.id.tv_week_title);
                    if (tvWeekTitle != null) {
                        return new EvaluationChildEducationItemWeekTitleBinding(
                            (LinearLayout) view,
                            lineView,
                            tvUnlockTime,
                            tvWeekIndex,
                            tvWeekTitle
                        );
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static EvaluationChildEducationItemWeekTitleBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToParent false lets the parent supply layout parameters without
        // attaching the view; any attachment happens next and needs a non-null parent.
        View view = inflater.inflate(R.layout.evaluation_child_education_item_week_title, parent, false);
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
