/*
 * Event with one post id, which stays 0 until setPostId is called.
 */
package com.dorrotor.base_lib.event.post;

/**
 * 早教打卡成功。
 */
public class LearnSignSuccessEvent {

    private long postId;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }
}
