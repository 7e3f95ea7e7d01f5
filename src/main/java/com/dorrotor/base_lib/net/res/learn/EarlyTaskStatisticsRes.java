/*
 * Holds read-only babyHead and babyName strings and three int task figures: month phase, activity
 * type and total task days. Each int defaults to 0 when absent.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class EarlyTaskStatisticsRes {
    private String babyHead;
    private String babyName;
    private int monthPhase;
    private int activityType;
    private int taskTotalDays;

    public String getBabyHead() {
        return babyHead;
    }

    public String getBabyName() {
        return babyName;
    }

    public int getMonthPhase() {
        return monthPhase;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getTaskTotalDays() {
        return taskTotalDays;
    }
}
