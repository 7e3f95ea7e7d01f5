/*
 * Describes one collect action on a post: the author id, post id, post type and a boolean flag.
 * All four are primitives, so they default to 0 or false.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostCollectReq {
    private long authorId;
    private boolean isCollect;
    private long postId;
    /**
     * 帖子类型
     */
    private int postType;

    public long getAuthorId() {
        return authorId;
    }

    public long getPostId() {
        return postId;
    }

    public int getPostType() {
        return postType;
    }

    /**
     * The boolean accessors are isCollect and setCollect. A tool that reads bean properties sees
     * the name collect, while one that reads fields sees isCollect.
     */
    public boolean isCollect() {
        return isCollect;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }
}
