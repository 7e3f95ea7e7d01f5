/*
 * Holds an image URL, a day count and a start and end time as read-only fields, and the times are
 * longs whose unit this class does not fix.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class DorveNixInfo {
    private String imgUrl;
    private int totalDays;
    private long startTime;
    private long endTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
