/*
 * Wraps a post id in a PostDeleteEvent and posts it through EventBusX in one static call.
 */
package com.dorrotor.base_lib.event.status;

import com.dorrotor.base_lib.event.EventBusX;

/**
 * 帖子删除帮助类（无状态）
 */
public class PostDeleteHelper {
    public static void notify(Long postId) {
        PostDeleteEvent postDeleteEvent = new PostDeleteEvent();
        postDeleteEvent.setPostId(postId);
        EventBusX.post(postDeleteEvent);
    }
}
