/*
 * Builds a PostLikeStatusEvent from a post id and a like flag and posts it through EventBusX;
 * holds no state.
 */
package com.dorrotor.base_lib.event.status;

import com.dorrotor.base_lib.event.EventBusX;

/**
 * 点赞帮助类（无状态）
 */
public class PostLikeStatusHelper {
    public static void notify(Long mPostId, boolean isLike) {
        PostLikeStatusEvent linkStatusEvent = new PostLikeStatusEvent();
        linkStatusEvent.setPostId(mPostId);
        linkStatusEvent.setLike(isLike);
        EventBusX.post(linkStatusEvent);
    }
}
