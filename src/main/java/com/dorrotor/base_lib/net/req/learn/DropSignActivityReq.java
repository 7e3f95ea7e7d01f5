/*
 * Pairs an activity id with a record id, both fixed by the two-argument constructor; with no
 * setters, the no-arg form leaves both 0.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class DropSignActivityReq {
    private long activityId;
    private long recordId;

    public DropSignActivityReq() {
    }

    public DropSignActivityReq(long activityId, long recordId) {
        this.activityId = activityId;
        this.recordId = recordId;
    }

    public long getActivityId() {
        return activityId;
    }

    public long getRecordId() {
        return recordId;
    }
}
