/*
 * Event describing a comment being added to or deleted from a post, with the comment and post ids
 * set afterwards through setters.
 */
package com.dorrotor.base_lib.event.status;

public class PostCommentStatusEvent {

    public static final int ADD = 1;
    public static final int DELETE = 2;

    private long mCommentId;
    private long mPostId;
    private int mActionType;

    /**
     * above should be ADD or DELETE; any other value makes both isAdd and isDelete return false.
     */
    public PostCommentStatusEvent(int above) {
        mActionType = above;
    }

    public long getCommentId() {
        return mCommentId;
    }

    public void setCommentId(long commentId) {
        mCommentId = commentId;
    }

    public long getPostId() {
        return mPostId;
    }

    public void setPostId(long postId) {
        mPostId = postId;
    }

    public boolean isAdd() {
        return mActionType == ADD;
    }

    public boolean isDelete() {
        return mActionType == DELETE;
    }
}
