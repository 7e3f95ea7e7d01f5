/*
 * Request body carrying the live id whose recommended goods are queried; as a primitive long it is
 * never null.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;

/**
 * 获取主播商品请求体
 */
@Keep
public class QueryLiveGoodsListReq {

    private long liveId;

    public QueryLiveGoodsListReq(long liveId) {
        this.liveId = liveId;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
}
