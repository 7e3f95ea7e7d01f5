/*
 * Holds the views of one task card row, looking up the weekday navigator, card content container,
 * lock view, task view and more layout once in the constructor. ParentChildTaskAndPostAdapter then
 * switches between the lock view and the task view and toggles the more layout on these references
 * without repeated lookups.
 */
package com.dorrotor.parentchild.index.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.parentchild.index.task.widget.ParentChildLockView;
import com.dorrotor.parentchild.index.task.widget.ParentChildTaskView;
import com.dorrotor.parentchild.index.task.widget.WeekdayNavigatorView;
import com.ralvavan.niangaomama.R;

/**
 * 亲子任务 VH
 */
public class ParenChildTaskAndPostViewHolder extends RecyclerView.ViewHolder {

    public WeekdayNavigatorView weekdayNavigator;
    public LinearLayout         cardContent;
    public ParentChildLockView  lockView;
    public ParentChildTaskView  taskView;
    public RelativeLayout moreLayout;


    /**
     * findViewById gives null for any id absent from the inflated layout, so itemView must be
     * inflated from parentchild_layout_task, as ParentChildTaskAndPostAdapter does.
     */
    public ParenChildTaskAndPostViewHolder(View itemView) {
        super(itemView);
        weekdayNavigator = itemView.findViewById(R.id.view_weekday_navigator);
        cardContent = itemView.findViewById(R.id.ll_card_content);
        lockView = itemView.findViewById(R.id.view_lock);
        taskView = itemView.findViewById(R.id.view_task);
        moreLayout = itemView.findViewById(R.id.rl_more);
    }

}
