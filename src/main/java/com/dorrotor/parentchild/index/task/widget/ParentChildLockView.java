/*
 * Shows the placeholder for a locked task: a title line that joins the task's weekday label and
 * its title, and a summary naming the day the course unlocks. setTask stores the task and redraws
 * both texts.
 */
package com.dorrotor.parentchild.index.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.res.parentchild.ParentChildTaskIndexBean;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

public class ParentChildLockView extends FrameLayout {

    public TextView lockTitle;
    public TextView lockSummary;
    public ParentChildTaskIndexBean.TaskBean task;

    public ParentChildLockView(@NonNull Context context) {
        this(context, null);
    }

    public ParentChildLockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentChildLockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.parentchild_layout_task_item_lock, this, true);
        lockTitle = findViewById(R.id.tv_lock_title);
        lockSummary = findViewById(R.id.tv_lock_summary);
        // The task is still null while the constructor runs, so nothing is drawn until setTask is
        // called.
        updateText();
    }

    public void setTask(ParentChildTaskIndexBean.TaskBean task) {
        this.task = task;
        updateText();
    }

    public final void updateText() {
        if (null == task) {
            return;
        }

        // The weekday index is turned into its one-character label. An index outside 0 to 6 gives
        // an empty label, so the text reads "周：" followed by the title.
        WeekdayItemInfo weekdayItemInfo = new WeekdayItemInfo(task.getWeekDay(), task.getTaskTypeName());
        String weekDay = TextViewUtils.nullToEmpty(weekdayItemInfo.getWeekDayStr());
        String title = task.getTitle();
        lockTitle.setText("周" + weekDay + "：" + title);

        String week = TextViewUtils.nullToEmpty(weekdayItemInfo.getWeekDayStr());
        lockSummary.setText("请别着急，到周" + week + "课程会自动解锁");
    }

}
