/*
 * Wraps one dailyDate value, described in the field note as the card time, for a daily-news
 * history request; after the empty constructor it is 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class DailyNewHistoryReq {
    //点击卡片时间
    private long dailyDate;

    public DailyNewHistoryReq() {
    }

    public long getDailyDate() {
        return dailyDate;
    }

    public void setDailyDate(long dailyDate) {
        this.dailyDate = dailyDate;
    }

    public DailyNewHistoryReq(long dailyDate) {
        this.dailyDate = dailyDate;
    }
}
