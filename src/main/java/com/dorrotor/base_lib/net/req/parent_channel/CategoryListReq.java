/*
 * Holds one primitive long parentCategoryId, which reads as 0 until setParentCategoryId is called.
 */
package com.dorrotor.base_lib.net.req.parent_channel;

import androidx.annotation.Keep;

@Keep
public class CategoryListReq {
    private long parentCategoryId;

    public long getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(long parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }
}
