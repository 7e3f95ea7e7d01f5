/*
 * Lists courses as rows for choosing a level. It inflates one math_change_level_item row per
 * course and, on each bind, hands the whole list, the position and the selected course id to the
 * view holder, which sets the row's text, color and click handling. All holders share the
 * adapter's ChangeLevelListener, so clicks from every row reach the same listener.
 */
package com.dorrotor.niangaomama.math.course.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.CourseListBean;
import com.ralvavan.niangaomama.R;

import java.util.List;

import ui.levelpicker.ChangeLevelListener;

public class ChangeLevelRecyclerAdapter extends RecyclerView.Adapter<ChangeLevelRecyclerViewHolder> {

    public final Context context;
    public final List<CourseListBean> courseList;
    public final long selectedCourseId;
    public final ChangeLevelListener listener;

    public ChangeLevelRecyclerAdapter(Context context, List<CourseListBean> courseList, long selectedCourseId, ChangeLevelListener listener) {
        this.context = context;
        this.courseList = courseList;
        this.selectedCourseId = selectedCourseId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bind is never called for it.
        return courseList == null ? 0 : courseList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChangeLevelRecyclerViewHolder holder, int position) {
        holder.bind(position, courseList, selectedCourseId);
    }

    @NonNull
    @Override
    public ChangeLevelRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // its layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.math_change_level_item, parent, false);
        return new ChangeLevelRecyclerViewHolder(view, context, listener);
    }

}
