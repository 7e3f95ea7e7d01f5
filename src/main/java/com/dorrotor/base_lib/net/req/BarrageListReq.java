/*
 * Requests a page of barrage items for one defineId, with the page size chosen by the caller.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
 public class BarrageListReq {
    /**
     * Both fields are boxed, so null can be passed for either one through the constructor or the
     * setters.
     */
    private Integer pageSize;
    private Long defineId;

    public BarrageListReq(Integer pageSize,Long defineId) {
        this.pageSize = pageSize;
        this.defineId = defineId;
    }

    public Long getDefineId() {
        return defineId;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setDefineId(Long defineId) {
        this.defineId = defineId;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
