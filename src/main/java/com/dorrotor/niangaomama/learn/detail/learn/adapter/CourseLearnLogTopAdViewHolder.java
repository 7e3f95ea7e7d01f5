/*
 * Caches the header row's count TextView, found by id under the inflated root, so the root may be
 * any view type.
 */
package com.dorrotor.niangaomama.learn.detail.learn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class CourseLearnLogTopAdViewHolder extends RecyclerView.ViewHolder {
    public final TextView countView;

    public CourseLearnLogTopAdViewHolder(View root) {
        super(root);

        countView = root.findViewById(R.id.learn_course_learn_log_count);
    }

    public TextView getCountView() {
        return countView;
    }
}
