package com.dorrotor.base_lib.net.feedstream.bean;

import androidx.annotation.Keep;

@Keep
public class FeedStreamReq {
    private String feedColumnId;
    private String timeId;
    private int pageIndex;
    private int arg1;

    public FeedStreamReq() {
    }

    public FeedStreamReq(int pageIndex, int arg1) {
        this.pageIndex = pageIndex;
        this.arg1 = arg1;
    }

    public void setFeedColumnId(String feedColumnId) {
        this.feedColumnId = feedColumnId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getArg1() {
        return arg1;
    }
}
