/*
 * Acts as one weekday tab. It holds a selected and an unselected layout, and the view's selected
 * state decides which one shows. Both layouts carry the same day label and task type name from a
 * WeekdayItemInfo. setInfo and setSelected both call updateViews, so the display follows either
 * change. index is only stored for callers. trackClick reports a click whose element name is built
 * from the day and the type.
 */
package com.dorrotor.parentchild.index.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;

public class WeekdayNavigatorItemView extends LinearLayout {
    public int index;
    public WeekdayItemInfo info;
    public RelativeLayout selectedLayout;
    public TextView selectedTitle;
    public TextView selectedSummary;
    public RelativeLayout unselectedLayout;
    public TextView unselectedTitle;
    public TextView unselectedSummary;

    public WeekdayNavigatorItemView(Context context) {
        this(context, null);
    }

    public WeekdayNavigatorItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekdayNavigatorItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.parentchild_layout_weekday_navigator_item, this);
        selectedLayout = findViewById(R.id.rl_selected);
        selectedTitle = findViewById(R.id.tv_title_selected);
        selectedSummary = findViewById(R.id.tv_summary_selected);
        unselectedLayout = findViewById(R.id.rl_unselected);
        unselectedTitle = findViewById(R.id.tv_title_unselected);
        unselectedSummary = findViewById(R.id.tv_summary_unselected);

        // Info is still null here, so only the layout visibility is applied.
        updateViews();
    }

    public void trackClick() {
        if (null != info) {
            // The element name joins a fixed prefix, the day label and the type name, for example
            // "任务-周一-" plus the type. The index passed is always 1.
            Tracker.PageTracker.trackElementClickByIndex("任务-周" + TextViewUtils.nullToEmpty(info.getWeekDayStr()) + "-" + info.getTaskTypeName(), 1);
        }
    }

    public final void updateViews() {
        // Reads the View's selected flag, which setSelected updates before calling this method.
        if (isSelected()) {
            unselectedLayout.setVisibility(GONE);
            selectedLayout.setVisibility(VISIBLE);
        } else {
            unselectedLayout.setVisibility(VISIBLE);
            selectedLayout.setVisibility(GONE);
        }

        // When info is null, the texts keep whatever they showed before.
        if (null != info) {
            selectedTitle.setText(TextViewUtils.nullToEmpty(info.getWeekDayStr()));
            unselectedTitle.setText(TextViewUtils.nullToEmpty((info.getWeekDayStr())));
            selectedSummary.setText(TextViewUtils.nullToEmpty((info.getTaskTypeName())));
            unselectedSummary.setText(TextViewUtils.nullToEmpty((info.getTaskTypeName())));
        }
    }

    public int getIndex() {
        return index;
    }

    public WeekdayItemInfo getInfo() {
        return info;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInfo(WeekdayItemInfo info) {
        this.info = info;
        updateViews();
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass call comes first so that isSelected inside updateViews already returns
        // the new value.
        super.setSelected(selected);
        updateViews();
    }
}
