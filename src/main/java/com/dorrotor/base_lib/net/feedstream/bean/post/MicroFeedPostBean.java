/*
 * A post card in the feed: the post id, title and image, plus the author's avatar and name, read
 * through getters only.
 */
package com.dorrotor.base_lib.net.feedstream.bean.post;

import androidx.annotation.Keep;

@Keep
public class MicroFeedPostBean {
    private long postId;
    private String postTitle;
    private String postImage;
    private String authorAvatar;
    private String authorName;

    public long getPostId() {
        return postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostImage() {
        return postImage;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorName() {
        return authorName;
    }
}
