/*
 * Holds the request body that reports playback progress for a course item: a goods id, a relation
 * id and a progress value. It can be filled through setters or the three-argument constructor, and
 * toString prints all three fields.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class UpdatePlayPrecentReq {

    /**
     * 商品id
     */
    private Long  goodsId;
    /**
     * 课程关联id
     */
    private Long  relationId;
    /**
     * 当前播放进度
     */
    private float playPercent;

    public UpdatePlayPrecentReq() {
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public float getPlayPercent() {
        return playPercent;
    }

    public Long getRelationId() {
        return relationId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setPlayPercent(float playPercent) {
        this.playPercent = playPercent;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    @NonNull
    @Override
    public String toString() {
        // The Long ids are concatenated as objects, so an unset id prints as "null" rather than
        // failing.
        return "UpdatePlayPrecentReq{" +
                "goodsId=" + goodsId +
                ", relationId=" + relationId +
                ", playPercent=" + playPercent +
                '}';
    }

    /**
     * The progress argument is an int, so this constructor can only store whole values; use
     * setPlayPercent for fractional progress.
     */
    public UpdatePlayPrecentReq(Long goodsId, Long relationId, int playPercent) {
        this.goodsId = goodsId;
        this.relationId = relationId;
        // The int is widened to float here, e.g. 75 is stored as 75.0.
        this.playPercent = playPercent;
    }
}
