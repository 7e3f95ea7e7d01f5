package com.dorrotor.base_lib.event.status;

/**
 * 关注状态变化（followId 被关注的用户）。
 */
public class FollowStatusEvent {

    private Long followId;
    private int followStatus;

    public Long getFollowId() {
        return followId;
    }

    public void setFollowId(Long followId) {
        this.followId = followId;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
