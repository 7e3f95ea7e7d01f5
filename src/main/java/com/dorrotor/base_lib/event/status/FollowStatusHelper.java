package com.dorrotor.base_lib.event.status;

import com.dorrotor.base_lib.event.EventBusX;

/**
 * 发布关注消息帮助类（无状态）
 */
public class FollowStatusHelper {
    /**
     * Each call builds a fresh event, so subscribers never share one instance.
     */
    public static void notify(Long followId, int followStatus) {
        FollowStatusEvent followStatusEvent = new FollowStatusEvent();
        followStatusEvent.setFollowId(followId);
        followStatusEvent.setFollowStatus(followStatus);
        EventBusX.post(followStatusEvent);
    }

    /**
     * Builds and posts exactly the same event as notify.
     */
    public static void notifySticky(Long followId, int followStatus) {
        FollowStatusEvent followStatusEvent = new FollowStatusEvent();
        followStatusEvent.setFollowId(followId);
        followStatusEvent.setFollowStatus(followStatus);
        EventBusX.post(followStatusEvent);
    }
}
