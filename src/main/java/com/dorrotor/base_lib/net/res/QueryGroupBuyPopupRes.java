/*
 * Holds a pop-up's id, an H5 page id, start and end times as longs and an int delay; nothing here
 * checks that the start precedes the end.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class QueryGroupBuyPopupRes {
    private long h5PageId;
    private int delayTipsTime;
    private long id;
    private long endTime;
    private long startTime;

    public long getH5PageId() {
        return h5PageId;
    }

    public int getDelayTipsTime() {
        return delayTipsTime;
    }

    public long getId() {
        return id;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
