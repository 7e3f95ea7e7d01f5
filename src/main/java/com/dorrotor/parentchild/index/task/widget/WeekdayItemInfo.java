/*
 * Pairs a weekday index with a task type name. getWeekDayStr maps indexes 0 to 6 to one-character
 * day labels, with Sunday at 0.
 */
package com.dorrotor.parentchild.index.task.widget;

import androidx.annotation.Keep;

@Keep
public class WeekdayItemInfo {
    private int weekDay;
    private String taskTypeName;
    private static String[] weekdayStrs = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekdayItemInfo(int weekDay, String taskTypeName) {
        this.weekDay = weekDay;
        this.taskTypeName = taskTypeName;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getWeekDayStr() {
        // An index such as -1 or 7 gives an empty label rather than throwing.
        if (weekDay < 0 || weekDay >= weekdayStrs.length) {
            return "";
        }
        return weekdayStrs[weekDay];
    }
}
