/*
 * Event describing a post with an id, title, content, cover and status enum; every field starts
 * null and is filled by setters.
 */
package com.dorrotor.base_lib.event.status;

/**
 * 帖子发布/编辑状态变化。
 */
public class PostStatusEvent {

    /**
     * Assigning getPostId to a long unboxes it, which throws NullPointerException if the id was
     * never set.
     */
    private Long postId;
    private String postTitle;
    private String postContent;
    private String postCover;
    /**
     * Stays null until setPostStatusEnum is called, so receivers switching on it must handle null.
     */
    private PostStatusEnum postStatusEnum;

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getPostCover() {
        return postCover;
    }

    public void setPostCover(String postCover) {
        this.postCover = postCover;
    }

    public PostStatusEnum getPostStatusEnum() {
        return postStatusEnum;
    }

    public void setPostStatusEnum(PostStatusEnum postStatusEnum) {
        this.postStatusEnum = postStatusEnum;
    }
}
