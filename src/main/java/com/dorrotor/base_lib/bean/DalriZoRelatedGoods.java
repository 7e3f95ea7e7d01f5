/*
 * One related item whose fields serve goods, a user or a topic. Callers read the group that
 * applies. Nothing here marks which group is filled.
 */
package com.dorrotor.base_lib.bean;

/**
 * 帖子关联的商品 / 话题 / @用户。
 */
public class DalriZoRelatedGoods {

    /**
     * goodsId and goodsPrice are boxed and can be null, while userId and topicId are primitives
     * that read 0 when unset.
     */
    private Long goodsId;
    /**
     * Named goodsTilte as it stands, and the accessors keep that spelling.
     */
    private String goodsTilte;
    private String goodsImage;
    private Long goodsPrice;
    private long userId;
    private String userName;
    private long topicId;
    private String topicName;

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsTilte() {
        return goodsTilte;
    }

    public void setGoodsTilte(String goodsTilte) {
        this.goodsTilte = goodsTilte;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public Long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(Long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
