package com.dorrotor.base_lib.event.status;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注状态变化（followId 被关注的用户，followStatus 为新的关注状态，0 未关注）。
 */
public class FollowStatusEvent {

    private Long followId;
    private int followStatus;

    public FollowStatusEvent() {
    }

    public FollowStatusEvent(Long followId, int followStatus) {
        this.followId = followId;
        this.followStatus = followStatus;
    }

    /** Posts the new follow status of a user on the default EventBus. */
    public static void post(long followId, Integer followStatus) {
        EventBus.getDefault().post(new FollowStatusEvent(followId, followStatus == null ? 0 : followStatus));
    }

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

    /** The user whose follow status changed (same as {@link #getFollowId()}, 0 if unknown). */
    public long getUserId() {
        return followId == null ? 0L : followId;
    }

    /** Same as {@link #getFollowStatus()}. */
    public int getStatus() {
        return followStatus;
    }

    public boolean isFollowed() {
        return followStatus != 0;
    }
}
