package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ColumnGoodsRelationReq {
    private long goodsId;
    private long relationId;
    private long userId;
    private String arg0;
    private String arg1;
    private String arg2;

    public ColumnGoodsRelationReq() {
    }

    public ColumnGoodsRelationReq(String arg0, String arg1, String arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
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

    public String getArg0() {
        return arg0;
    }

    public String getArg1() {
        return arg1;
    }

    public String getArg2() {
        return arg2;
    }
}
