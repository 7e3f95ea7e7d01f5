/*
 * Shows one course title in a level-picker row and colors it by whether its id matches the
 * selected id. Clicks on unselected rows are reported to the listener as the position stored by
 * the last bind, so bind must run before any click can be handled.
 */
package com.dorrotor.niangaomama.math.course.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.CourseListBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import ui.levelpicker.ChangeLevelListener;

public class ChangeLevelRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final Context context;

    public TextView nameView;

    public final ChangeLevelListener listener;

    /**
     * Overwritten on every bind, so a recycled holder always reports the position it was most
     * recently bound to.
     */
    public int position;

    public ChangeLevelRecyclerViewHolder(View itemView, Context context, ChangeLevelListener listener) {
        super(itemView);

        this.context = context;
        this.listener = listener;

        findViews();
    }

    public void bind(int position, List<CourseListBean> courseList, long selectedCourseId) {
        this.position = position;

        // With an empty list the row's views are left as they were, although the position has
        // already been stored.
        if (courseList.isEmpty()) {
            return;
        }

        CourseListBean course = courseList.get(position);
        if (course != null && course.getTitle() != null) {
            nameView.setText(course.getTitle());
        }

        // An id of 0 skips the color change and the row keeps its current color. Otherwise, a
        // match with selectedCourseId gives base_39BDFF and any other id gives base_666666.
        if (course != null && course.getCourseId() != 0) {
            nameView.setTextColor(selectedCourseId == course.getCourseId() ? ContextCompat.getColor(context, R.color.base_39BDFF) : ContextCompat.getColor(context, R.color.base_666666));
        }

        // The selected course's row has its click listener cleared in this bind.
        if (course != null && selectedCourseId != course.getCourseId()) {
            nameView.setOnClickListener(this);
        } else if (course != null) {
            nameView.setOnClickListener(null);
        }
    }

    public final void findViews() {
        nameView = itemView.findViewById(R.id.tv_change_level_item_name);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the name view gets this holder as its click listener. Tracking runs on every click,
        // whether or not a level was selected.
        if (v.getId() == R.id.tv_change_level_item_name) {
            listener.onLevelSelected(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
