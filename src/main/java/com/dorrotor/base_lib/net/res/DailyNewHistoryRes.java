/*
 * Wraps an array of daily entries whose accessors use a different name from the field.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class DailyNewHistoryRes {

    /**
     * 磨耳朵List
     */
    private DailyNewListBean[] dailyNews;

    public DailyNewListBean[] getDailyNewListBeans() {
        return dailyNews;
    }

    /**
     * Returns 0 for a null array as well as for an empty one, so callers can size lists without a
     * null check.
     */
    public int getDataSize() {
        return dailyNews == null ? 0 : dailyNews.length;
    }

    public void setDailyNewListBeans(DailyNewListBean[] dailyNews) {
        this.dailyNews = dailyNews;
    }

}
