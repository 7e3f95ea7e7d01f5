/*
 * A vlayout delegate adapter that shows a single course-preview header row. Callers store a
 * preview and an expanded flag, and binding passes both to the holder. The holder also gets the
 * click listener when it is created. The row exists only while a preview is set.
 */
package com.dorrotor.niangaomama.learn.index.component.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.ralvavan.niangaomama.R;

import app.knowledge.callback.CommentRemovedListener;

public class CCoursePredictionAdapter extends DelegateAdapter.Adapter<CCoursePredictionVH> {

    public Context context;
    public CommentRemovedListener listener;
    public boolean expanded;
    public CoursesResponse.Preview preview;

    public CCoursePredictionAdapter(Context context, CommentRemovedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public CCoursePredictionVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.learn_component_ece_phase_course_head, parent, false);
        return new CCoursePredictionVH(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CCoursePredictionVH holder, int position) {
        holder.bind(preview, expanded);
    }

    @Override
    public int getItemCount() {
        // Zero rows while preview is null, which also keeps bind from reading a null preview;
        // after setPreview(null) the header disappears on the next refresh.
        return preview == null ? 0 : 1;
    }

    /**
     * The setters only store the value and make no notify call, so the caller must refresh the
     * adapter for the row to appear, vanish or rebind.
     */
    public void setPreview(CoursesResponse.Preview preview) {
        this.preview = preview;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
