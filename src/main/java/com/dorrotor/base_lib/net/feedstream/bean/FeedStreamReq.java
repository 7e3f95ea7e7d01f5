/*
 * Feed stream request. The page index and size come from the constructor, while feedColumnId and
 * timeId are set afterwards and stay null when skipped.
 */
package com.dorrotor.base_lib.net.feedstream.bean;

import androidx.annotation.Keep;

@Keep
public class FeedStreamReq {
    private String feedColumnId;
    private String timeId;
    private int pageIndex;
    private int pageSize;

    public FeedStreamReq() {
    }

    /**
     * Sets only the paging pair. There are no setters for pageIndex or pageSize, so a new request
     * is built for each page.
     */
    public FeedStreamReq(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getFeedColumnId() {
        return feedColumnId;
    }

    public void setFeedColumnId(String feedColumnId) {
        this.feedColumnId = feedColumnId;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
