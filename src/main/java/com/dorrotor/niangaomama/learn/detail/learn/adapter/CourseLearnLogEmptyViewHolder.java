/*
 * Holds the empty-state row, whose inflated root must itself be a CourseSignLogEmptyView, and
 * forwards a string resource id to it.
 */
package com.dorrotor.niangaomama.learn.detail.learn.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.niangaomama.learn.detail.learn.adapter.widget.CourseSignLogEmptyView;

public class CourseLearnLogEmptyViewHolder extends RecyclerView.ViewHolder {
    public final CourseSignLogEmptyView noticeView;

    public CourseLearnLogEmptyViewHolder(View root) {
        super(root);
        // The cast throws if the layout root is any other view type.
        noticeView = (CourseSignLogEmptyView) root;
    }

    public void bindNoticeText(int strId) {
        noticeView.setNoticeText(strId);
    }
}
