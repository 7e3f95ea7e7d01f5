/*
 * Holds one followerId as a primitive long, given at construction and changeable later through the
 * setter.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class UnfollowReqParams {
    private long followerId;

    public UnfollowReqParams(long followerId) {
        this.followerId = followerId;
    }

    public long getFollowerId() {
        return followerId;
    }

    public void setFollowerId(long followerId) {
        this.followerId = followerId;
    }
}
