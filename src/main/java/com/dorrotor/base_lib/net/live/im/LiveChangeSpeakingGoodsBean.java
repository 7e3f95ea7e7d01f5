/*
 * Payload of the message that announces a change of the goods being explained in a live room, with
 * a getter and a setter for each field. bigType uses 1 for mall and 2 for knowledge, the same
 * codes QueryLiveGoodsListBean.changeSpeaking branches on. explainStatus uses 1 for speaking.
 * isMall, isKnowledge and isSpeaking turn these codes into booleans.
 */
package com.dorrotor.base_lib.net.live.im;

import androidx.annotation.Keep;

@Keep
public class LiveChangeSpeakingGoodsBean {

    /**
     * 类型 1商城 2知识
     */
    private int bigType;

    /**
     * Matched against item ids in the goods lists; activityId is carried alongside it.
     */
    private long goodsId;

    private long activityId;

    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品价格
     */
    private long sellPrice;

    /**
     * 图片
     */
    private String picture;


    /**
     * 商品类型
     */
    private int goodsType;
    /**
     * 1讲解中
     */
    private int explainStatus;

    /**
     * 顺序标识
     */
    private int messageSort;

    /**
     * 课程来源
     */
    private int sourceType;

    /**
     * True only for bigType 2; a value outside 1 and 2 makes both isKnowledge and isMall false.
     */
    public boolean isKnowledge() {
        return bigType == 2;
    }

    public boolean isMall() {
        return bigType == 1;
    }

    /**
     * Only explainStatus 1 counts; 0 or any other value reads as not speaking.
     */
    public boolean isSpeaking() {
        return explainStatus == 1;
    }

    public long getActivityId() {
        return activityId;
    }

    public int getBigType() {
        return bigType;
    }

    public int getExplainStatus() {
        return explainStatus;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getMessageSort() {
        return messageSort;
    }

    public String getPicture() {
        return picture;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setBigType(int bigType) {
        this.bigType = bigType;
    }

    public void setExplainStatus(int explainStatus) {
        this.explainStatus = explainStatus;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setMessageSort(int messageSort) {
        this.messageSort = messageSort;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
