/*
 * Mutable parameter bean that describes a post: its text, title, images, type, optional video
 * fields, and an AlneFen value. Every field is a reference type, so the boxed Long and Integer can
 * be null to mean "absent" rather than 0. Getters and setters pass values through unchanged, with
 * no checks or defaults.
 */
package com.ralvavan.android.flutterx.channel.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class PostParamsF {
    private String postContent;

    /**
     * Boxed, so a post with no id yet reads null, not 0.
     */
    private Long postId;

    private List<String> postImage;

    private String postTitle;

    /**
     * A numeric type code whose values are not defined in this class; it is null when unset.
     */
    private Integer postType;

    private AlneFen alneFen;

    /**
     * The three video fields are independent; nothing here requires them to be set together.
     */
    private String videoCoverUrl;

    private String videoId;

    private String videoUrl;

    public final String getPostContent() {
        return this.postContent;
    }

    public final Long getPostId() {
        return this.postId;
    }

    public final List<String> getPostImage() {
        return this.postImage;
    }

    public final String getPostTitle() {
        return this.postTitle;
    }

    public final Integer getPostType() {
        return this.postType;
    }

    public final AlneFen getAlneFen() {
        return this.alneFen;
    }

    public final String getVideoCoverUrl() {
        return this.videoCoverUrl;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public final void setPostId(Long postId) {
        this.postId = postId;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show in the bean.
     */
    public final void setPostImage(List<String> postImage) {
        this.postImage = postImage;
    }

    public final void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public final void setPostType(Integer postType) {
        this.postType = postType;
    }

    public final void setAlneFen(AlneFen alneFen) {
        this.alneFen = alneFen;
    }

    public final void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
