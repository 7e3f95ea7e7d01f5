/*
 * An immutable message: the constructor takes all five values and the class has only getters, so
 * any change needs a new instance. goodsId, relationId, app_id and sourceCode are primitives and
 * cannot be null; only type can.
 */
package com.dorrotor.base_lib.jsbridge.bean;

/**
 * 每日签到播放成功时发给 H5 的消息体。
 */
public class DailySignPlaySuccessBean {

    private String type;
    private long goodsId;
    private long relationId;
    private int app_id;
    private int sourceCode;

    public DailySignPlaySuccessBean(String type, long goodsId, long relationId, int app_id, int sourceCode) {
        this.type = type;
        this.goodsId = goodsId;
        this.relationId = relationId;
        this.app_id = app_id;
        this.sourceCode = sourceCode;
    }

    public String getType() {
        return type;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getRelationId() {
        return relationId;
    }

    public int getApp_id() {
        return app_id;
    }

    public int getSourceCode() {
        return sourceCode;
    }
}
