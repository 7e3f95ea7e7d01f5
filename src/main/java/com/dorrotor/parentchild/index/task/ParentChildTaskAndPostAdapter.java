/*
 * Shows one task card for a week of parent-child tasks: the card exists only when the task index
 * bean holds at least one task, and its weekday navigator, task body and more button all read the
 * task at the selected index. selectedIndex starts as null and is filled from the bean's today
 * weekday on the first bind after setTaskData. Tapping a weekday stores the new index, releases
 * the video player and rebinds the body and action without a full adapter refresh. Locked tasks
 * show the lock view and hide the more button; unlocked tasks show the task view wired to the
 * TaskCallback listener.
 */
package com.dorrotor.parentchild.index.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.parentchild.ParentChildTaskIndexBean;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.parentchild.index.base.BaseParentChildAdapter;
import com.dorrotor.parentchild.index.task.widget.WeekdayItemInfo;
import com.ralvavan.niangaomama.R;

import app.coursemap.AudioConverter;
import app.parentchild.TaskCallback;
import app.video.VideoPlayerManager;
import click.ThrottledClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务页-文章混排-Adapter
 */
public class ParentChildTaskAndPostAdapter
                extends BaseParentChildAdapter<ParenChildTaskAndPostViewHolder> {

    /**
     * Set only through setTaskData; every bind method reads its task from this bean by the
     * selected index.
     */
    public ParentChildTaskIndexBean taskIndexBean;
    public TaskCallback listener;

    /**
     * Null means no day has been chosen for the current data yet; onBindViewHolder fills it from
     * today's weekday, and getSelectedIndex treats null as 0.
     */
    public Integer         selectedIndex   = null;

    public ParentChildTaskAndPostAdapter(Context context) {
        super(context);
    }

    /**
     * These static readers let the click listener in bindTaskAction fetch the adapter's state at
     * the moment of the click instead of at bind time.
     */
    public static Integer readSelectedIndex(ParentChildTaskAndPostAdapter adapter) {
        return adapter.selectedIndex;
    }

    public static ParentChildTaskIndexBean readTaskIndexBean(ParentChildTaskAndPostAdapter adapter) {
        return adapter.taskIndexBean;
    }

    /**
     * Example: before the first bind selectedIndex is null and this returns 0; once index 2 is
     * chosen it returns 2.
     */
    public int getSelectedIndex() {
        if (selectedIndex == null) {
            return 0;
        }

        return selectedIndex;
    }

    /**
     * Same test as ParentChildTaskAndPostData.isValid; it decides whether the single card row
     * exists at all.
     */
    public boolean hasTasks() {
        return taskIndexBean != null
               && !ListUtils.isCollectionEmpty(taskIndexBean.getTaskList());
    }

    @Override
    public void onBindViewHolder(@NonNull ParenChildTaskAndPostViewHolder holder, int position) {
        try {
            // The lazy fill runs only once per data set, so a weekday the user chose survives
            // later rebinds; getTodayWeekDay's value is then passed to getTask as the index.
            if (selectedIndex == null) {
                selectedIndex = taskIndexBean.getTodayWeekDay();
            }
            
            // The navigator is bound first and shows the same index that the content and action
            // then use; an exception from any of the three calls is printed and the row stays
            // partly bound.
            bindWeekdayNavigator(holder);
            bindTaskContent(holder);
            bindTaskAction(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ParenChildTaskAndPostViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                    int viewType) {
        View itemView = LayoutInflater.from(context)
                        .inflate(R.layout.parentchild_layout_task, viewGroup, false);
        return new ParenChildTaskAndPostViewHolder(itemView);
    }

    /**
     * Null data leaves the current bean and selection unchanged; otherwise the selection is reset
     * so the next bind picks today's weekday again. This method does not notify the adapter, so
     * the caller must.
     */
    public void setTaskData(ParentChildTaskAndPostData data) {
        if (data == null) {
            return;
        }
        this.taskIndexBean = data.getTaskIndexBean();
        selectedIndex = null;
    }

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // At most one row: the whole task card, or nothing when there are no tasks.
        return hasTasks() ? 1 : 0;
    }

    /**
     * Reads selectedIndex directly; on the onBindViewHolder path it has already been filled.
     */
    public final void bindTaskAction(ParenChildTaskAndPostViewHolder holder){
        ParentChildTaskIndexBean.TaskBean task = taskIndexBean.getTask(selectedIndex);
        if (task == null) {
            holder.moreLayout.setVisibility(View.GONE);
            return;
        }

        // Locked tasks hide the more button, matching bindTaskContent, which shows the lock view
        // for them.
        boolean showButton = !task.isLock();
        if(!showButton) {
            holder.moreLayout.setVisibility(View.GONE);
            return;
        }

        holder.moreLayout.setVisibility(View.VISIBLE);
        holder.moreLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // The adapter state is read again at tap time, so the link follows the task
                // currently selected even if the selection changed after this listener was set.
                if(readSelectedIndex(ParentChildTaskAndPostAdapter.this) == null) {
                    return;
                }

                ParentChildTaskIndexBean.TaskBean task = readTaskIndexBean(ParentChildTaskAndPostAdapter.this)
                        .getTask(readSelectedIndex(ParentChildTaskAndPostAdapter.this));
                if(task == null) {
                    return;
                }

                // The selected task's relation URL is dispatched through H5LinkSkipper.
                H5LinkSkipper.getInstance().dispatchUrl(task.getRelationUrl());
            }
        });
    }


    public final void bindTaskContent(ParenChildTaskAndPostViewHolder holder) {
        try {
            if (taskIndexBean == null || ListUtils.isCollectionEmpty(taskIndexBean.getTaskList())) {
                return;
            }

            // getSelectedIndex is used so that a null selection falls back to index 0.
            ParentChildTaskIndexBean.TaskBean task = taskIndexBean.getTask(getSelectedIndex());
            if (task == null) {
                return;
            }

            boolean isLock = task.isLock();
            // Exactly one of the lock view and the task view is visible for the chosen task.
            holder.lockView.setVisibility(isLock ? View.VISIBLE : View.GONE);
            holder.taskView.setVisibility(isLock ? View.GONE : View.VISIBLE);

            if (isLock) {
                holder.lockView.setTask(task);
            } else {
                // The task, its audio form built from the bean and the task, and the listener are
                // all set before bindData is called.
                holder.taskView.setData(task);
                holder.taskView.setTaskAudioBean(AudioConverter.taskToAudio(taskIndexBean, task));
                holder.taskView.setListener(listener);
                holder.taskView.bindData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindWeekdayNavigator(ParenChildTaskAndPostViewHolder holder) {
        try {
            if (taskIndexBean == null || ListUtils.isCollectionEmpty(taskIndexBean.getTaskList())) {
                return;
            }

            // The navigator gets one item per task, in list order, built from the weekday and task
            // type name; the index it later reports is stored as selectedIndex and passed to
            // getTask.
            List<ParentChildTaskIndexBean.TaskBean> taskBeanList = taskIndexBean.getTaskList();
            List<WeekdayItemInfo> items = new ArrayList<>();
            for (ParentChildTaskIndexBean.TaskBean taskBean : taskBeanList) {
                WeekdayItemInfo item = new WeekdayItemInfo(taskBean.getWeekDay(), taskBean.getTaskTypeName());
                items.add(item);
            }

            holder.weekdayNavigator.setItems(items);
            holder.weekdayNavigator.setSelectedIndex(getSelectedIndex());
            // The lambda captures this holder, so a selection redraws only the views of the holder
            // it was bound to.
            holder.weekdayNavigator.setOnWeekDaySelectedListener((index, item) -> onWeekDaySelected(holder, index, item));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onWeekDaySelected(ParenChildTaskAndPostViewHolder holder, int selectedIndex, WeekdayItemInfo weekdayItemInfo){
        // Stores the tapped index in the field so later binds and the more button's click use it.
        this.selectedIndex = selectedIndex;

        // 释放视频资源
        VideoPlayerManager.getInstance().release();

        // Only the body and action are rebound here; the navigator is not rebound and the adapter
        // is not notified.
        bindTaskContent(holder);
        bindTaskAction(holder);
    }

}
