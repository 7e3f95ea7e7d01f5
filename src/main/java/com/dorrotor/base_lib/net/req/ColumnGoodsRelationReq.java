/*
 * Mutable holder of three long ids that can be set at once by the constructor or one by one
 * through the setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ColumnGoodsRelationReq {
    private long goodsId;
    private long relationId;
    private long userId;

    public ColumnGoodsRelationReq() {
    }

    /**
     * Arguments run userId, relationId, goodsId, the reverse of the field declaration order, so
     * pass them by this signature, not by how the fields are listed.
     */
    public ColumnGoodsRelationReq(long userId, long relationId, long goodsId) {
        this.userId = userId;
        this.relationId = relationId;
        this.goodsId = goodsId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
