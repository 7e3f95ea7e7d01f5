package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class FollowReadCategoryListReq {
    private long userId;
    private long poetryTypeId;
    private String tag;
    private int pageNum;
    private int pageSize;
    private int courseTypeSort;

    public FollowReadCategoryListReq() {
    }

    public FollowReadCategoryListReq(long userId, long poetryTypeId, String tag, int pageNum, int pageSize, int courseTypeSort) {
        this.userId = userId;
        this.poetryTypeId = poetryTypeId;
        this.tag = tag;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.courseTypeSort = courseTypeSort;
    }

    public long getUserId() {
        return userId;
    }

    public long getPoetryTypeId() {
        return poetryTypeId;
    }

    public String getTag() {
        return tag;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCourseTypeSort() {
        return courseTypeSort;
    }
}
