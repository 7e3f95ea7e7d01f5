/*
 * Holds one entry picked while writing a post: a generic id and name plus separate id and name
 * pairs for a user, a goods item and a topic. Nothing here tells which pair is in use or keeps the
 * pairs consistent. Unset ids read 0 and unset names read null, so callers track the entry kind
 * themselves.
 */
package com.dorrotor.base_lib.bean;

/**
 * 发帖时选中的用户 / 商品 / 话题条目。
 */
public class PostUserItem {

    private long id;
    private String name;
    private long userId;
    private String userName;
    private long goodsId;
    /**
     * The field and its accessors are spelled goodsTilte; keep that spelling when calling them.
     */
    private String goodsTilte;
    private long topicId;
    private String topicName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsTilte() {
        return goodsTilte;
    }

    public void setGoodsTilte(String goodsTilte) {
        this.goodsTilte = goodsTilte;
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
