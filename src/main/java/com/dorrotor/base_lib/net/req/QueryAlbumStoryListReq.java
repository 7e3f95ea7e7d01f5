/*
 * Mutable paging request for one serverId, with currentPage and pageSize; all three are set
 * through setters and stay 0 until then.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryAlbumStoryListReq {
    private long serverId;
    /**
     * Named currentPage here rather than pageNumber as in PagingReq, so this type is not
     * interchangeable with that one.
     */
    private int currentPage;
    private int pageSize;

    public QueryAlbumStoryListReq() {
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
