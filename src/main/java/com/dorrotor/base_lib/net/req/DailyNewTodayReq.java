/*
 * Wraps the id of a clicked card for a request for today's daily news; the empty constructor
 * leaves clickItemId at 0 until setClickItemId is called.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class DailyNewTodayReq {
    //点击卡片id
    private long clickItemId;

    public DailyNewTodayReq() {
    }

    public long getClickItemId() {
        return clickItemId;
    }

    public void setClickItemId(long clickItemId) {
        this.clickItemId = clickItemId;
    }

    public DailyNewTodayReq(long clickItemId) {
        this.clickItemId = clickItemId;
    }
}
