/*
 * Carries one post id, fixed at construction; the no-argument constructor leaves it 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostDeleteReq {
    private long postId;

    public PostDeleteReq() {
    }

    public PostDeleteReq(long postId) {
        this.postId = postId;
    }

    public long getPostId() {
        return postId;
    }
}
