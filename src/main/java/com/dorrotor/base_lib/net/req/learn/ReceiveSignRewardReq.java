/*
 * Pairs an activity id with a reward id, both fixed by the two-argument constructor with no
 * setters; the no-arg form leaves both 0.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class ReceiveSignRewardReq {
    private long activityId;
    private long rewardId;

    public ReceiveSignRewardReq() {
    }

    public ReceiveSignRewardReq(long activityId, long rewardId) {
        this.activityId = activityId;
        this.rewardId = rewardId;
    }

    public long getActivityId() {
        return activityId;
    }

    public long getRewardId() {
        return rewardId;
    }
}
