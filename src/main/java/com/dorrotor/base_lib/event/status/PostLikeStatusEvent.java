/*
 * Event pairing a boxed post id, null until set, with a like flag that defaults to false.
 */
package com.dorrotor.base_lib.event.status;

/**
 * 帖子点赞状态变化。
 */
public class PostLikeStatusEvent {

    private Long postId;
    private boolean like;

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
