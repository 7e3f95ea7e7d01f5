/*
 * Wraps the related-courses row, whose inflated root must itself be a CourseRelativeView so the
 * adapter can hand it the course list and the click listener.
 */
package com.dorrotor.niangaomama.learn.detail.learn.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.niangaomama.learn.detail.learn.adapter.widget.CourseRelativeView;

public class CourseLearnRelativeViewHolder extends RecyclerView.ViewHolder {
    public final CourseRelativeView relativeView;

    public CourseLearnRelativeViewHolder(View root) {
        super(root);

        relativeView = (CourseRelativeView) root;
    }

    public CourseRelativeView getRelativeView() {
        return relativeView;
    }
}
