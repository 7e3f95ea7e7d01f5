/*
 * Mutable @Keep result bean for a post, carrying its content, cover and id.
 */
package com.ralvavan.android.flutterx.channel.bean;

import androidx.annotation.Keep;

@Keep
public final class PostResultF {
    private String postContent;

    private String postCover;

    /**
     * Boxed Long, so a result without an id keeps null instead of 0.
     */
    private Long postId;

    public final String getPostContent() {
        return this.postContent;
    }

    public final String getPostCover() {
        return this.postCover;
    }

    public final Long getPostId() {
        return this.postId;
    }

    public final void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public final void setPostCover(String postCover) {
        this.postCover = postCover;
    }

    public final void setPostId(Long postId) {
        this.postId = postId;
    }
}
