package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostListUserReq {
    private long articleId;
    private int articleType;
    private int pageNo;
    private int pageSize;

    public PostListUserReq() {
    }

    public PostListUserReq(long articleId, int articleType, int pageNo, int pageSize) {
        this.articleId = articleId;
        this.articleType = articleType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public long getArticleId() {
        return articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}
