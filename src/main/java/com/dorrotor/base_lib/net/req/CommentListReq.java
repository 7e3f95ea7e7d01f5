package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CommentListReq {
    private long postId;
    private int arg1;
    private int pageNum;
    private int pageSize;
    private String arg4;
    private int timeOffset;

    public CommentListReq() {
    }

    public CommentListReq(long postId, int arg1, int pageNum, int pageSize, String arg4, int timeOffset) {
        this.postId = postId;
        this.arg1 = arg1;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.arg4 = arg4;
        this.timeOffset = timeOffset;
    }

    public long getPostId() {
        return postId;
    }

    public int getArg1() {
        return arg1;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getArg4() {
        return arg4;
    }

    public int getTimeOffset() {
        return timeOffset;
    }
}
