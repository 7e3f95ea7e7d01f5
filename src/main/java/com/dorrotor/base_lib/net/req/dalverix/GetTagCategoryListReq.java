/*
 * Holds a single int bizType, which the only constructor requires and the setter can replace
 * later.
 */
package com.dorrotor.base_lib.net.req.dalverix;

import androidx.annotation.Keep;

@Keep
public final class GetTagCategoryListReq {
    private int bizType;

    public GetTagCategoryListReq(int bizType) {
        this.bizType = bizType;
    }

    public final int getBizType() {
        return bizType;
    }

    public final void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
