package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class LikeListCommunityReqParams {
    private int pageIndex;
    private int pageSize;
    private int pageNo;
    private long followId;

    public LikeListCommunityReqParams() {
    }

    public LikeListCommunityReqParams(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public LikeListCommunityReqParams(int pageNo, int pageSize, long followId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.followId = followId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public long getFollowId() {
        return followId;
    }
}
