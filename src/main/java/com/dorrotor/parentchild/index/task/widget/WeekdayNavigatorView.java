/*
 * Lays out a horizontal row of day items, one per WeekdayItemInfo, and keeps one of them selected.
 * setItems rebuilds the child views and the items list together, so each child's index matches its
 * position in items. The click handler and setSelectedIndex both read and write the shared
 * selectedIndex. Only a click that changes the selection notifies the listener, and
 * setSelectedIndex has no effect until setItems has built items.
 */
package com.dorrotor.parentchild.index.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class WeekdayNavigatorView extends LinearLayout {

    /**
     * Position of the selected entry in items; it starts at 0, so the first built item is selected
     * unless this is changed.
     */
    public int selectedIndex;

    public int itemWidth;

    public List<WeekdayNavigatorItemView> items = new ArrayList<>();

    public OnWeekDaySelectedListener listener;

    public WeekdayNavigatorView(@NonNull Context context) {
        this(context, null);
    }

    public WeekdayNavigatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekdayNavigatorView(@NonNull Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getItemWidth() {
        // Computed once and cached; a 1080-pixel screen width gives 1080 / 7f ≈ 154.3, truncated
        // to 154, and any positive value already set is kept.
        if (itemWidth <= 0) itemWidth = (int) (ScreenUtils.getScreenWidth() / 7f);
        return itemWidth;
    }

    public void setItems(List<WeekdayItemInfo> infos) {
        // 清空自身剩下的 item
        this.removeAllViews();
        // The list field is public and may have been set to null from outside, so it is recreated
        // before use.
        if (this.items == null) this.items = new ArrayList<>();
        this.items.clear();

        // An empty or missing list leaves the row with no children and an empty items list.
        if (CollectionUtils.isCollectionEmpty(infos)) return;

        int itemCount = infos.size();
        for (int i = 0; i < itemCount; i++) {
            WeekdayItemInfo info = infos.get(i);

            WeekdayNavigatorItemView itemView = new WeekdayNavigatorItemView(getContext());
            itemView.setInfo(info);
            itemView.setIndex(i);
            // Uses whatever selectedIndex holds at rebuild time, so the selection carries over to
            // the new items.
            itemView.setSelected(i == selectedIndex);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (v instanceof WeekdayNavigatorItemView) {
                        WeekdayNavigatorItemView clickItem = (WeekdayNavigatorItemView) v;
                        // Clicking the item that is already selected changes nothing and fires no
                        // callback; the bounds check below covers a selectedIndex that falls
                        // outside the rebuilt list.
                        if (clickItem.getIndex() != selectedIndex) {
                            if (selectedIndex >= 0 && selectedIndex < items.size())
                                items.get(selectedIndex).setSelected(false);
                            clickItem.setSelected(true);
                            clickItem.trackClick();
                            selectedIndex = clickItem.getIndex();
                            if (listener != null) listener.onItemSelected(selectedIndex, clickItem.getInfo());
                        }
                    }
                    // Runs for every click, including repeat clicks on the selected item.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Each child gets the fixed item width and the row's full height; adding it to items
            // in the same order keeps child i at items index i.
            this.addView(itemView, new ViewGroup.LayoutParams(getItemWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            this.items.add(itemView);
        }
    }

    public void setOnWeekDaySelectedListener(OnWeekDaySelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Out-of-range indexes, including any index while items is empty, are ignored and the
        // previous selection stays.
        if (selectedIndex < 0 || selectedIndex >= items.size()) return;
        this.selectedIndex = selectedIndex;

        if (CollectionUtils.isCollectionEmpty(items)) return;
        // Unlike a click, this updates every item and does not notify the listener.
        for (WeekdayNavigatorItemView itemView : items) {
            itemView.setSelected(itemView.getIndex() == selectedIndex);
        }
    }

    public interface OnWeekDaySelectedListener {
        void onItemSelected(int index, WeekdayItemInfo info);
    }
}
