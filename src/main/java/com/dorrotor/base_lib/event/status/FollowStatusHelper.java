package com.dorrotor.base_lib.event.status;

import com.dorrotor.base_lib.event.EventBusX;

import org.greenrobot.eventbus.EventBus;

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
     * Builds the same event as notify and posts it sticky, so sticky subscribers registering later
     * still get it.
     */
    public static void notifySticky(Long followId, int followStatus) {
        FollowStatusEvent followStatusEvent = new FollowStatusEvent();
        followStatusEvent.setFollowId(followId);
        followStatusEvent.setFollowStatus(followStatus);
        EventBus.getDefault().postSticky(followStatusEvent);
    }
}
