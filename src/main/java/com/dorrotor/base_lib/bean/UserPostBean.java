/*
 * Holds a short summary of one post: id, title, cover image address and introduction text, each
 * with a plain getter and setter.
 */
package com.dorrotor.base_lib.bean;

/**
 * 用户发布的帖子。
 */
public class UserPostBean {

    /**
     * Primitive long, so a post with no id set reads as 0.
     */
    private long postId;
    private String title;
    private String image;
    private String introduction;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
