/*
 * Carries the id of one follower for a follow request; the only constructor requires it, and
 * setFollowerId can change it later.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class FollowReqParams {
    private long followerId;

    public FollowReqParams(long followerId) {
        this.followerId = followerId;
    }

    public long getFollowerId() {
        return followerId;
    }

    public void setFollowerId(long followerId) {
        this.followerId = followerId;
    }
}
