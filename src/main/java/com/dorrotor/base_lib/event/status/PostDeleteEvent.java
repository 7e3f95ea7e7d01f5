/*
 * Event with a boxed post id that stays null until setPostId is called.
 */
package com.dorrotor.base_lib.event.status;

/**
 * 帖子被删除。
 */
public class PostDeleteEvent {

    private Long postId;

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }
}
