/*
 * Holds one goods item's group-buy state as plain fields with getter and setter pairs and no logic
 * between them. The fields cover goods identity and type, a status code, a group-membership flag,
 * the share poster, two prices, two member counts, a group-buy id and an unpaid trade id. Nothing
 * is validated or derived, so each value reads back exactly as last set. Until set, numeric fields
 * read 0, the flag reads false and strings read null.
 */
package com.dorrotor.base_lib.bean;

/**
 * 拼团信息（是否已参团、分享海报）。
 */
public class GroupBuyInfoBean {

    private long goodsId;
    private int goodsType;
    private int sourceType;
    private int status;
    private boolean groupMembers;
    private String sharePoster;
    /**
     * Both prices are long and stored side by side. No difference or discount is computed here, so
     * callers derive any saving themselves.
     */
    private long groupPrice;
    private long sellPrice;
    /**
     * groupNum and joinNum are independent ints, and nothing keeps joinNum at or below groupNum.
     */
    private int groupNum;
    private int joinNum;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(boolean groupMembers) {
        this.groupMembers = groupMembers;
    }

    public String getSharePoster() {
        return sharePoster;
    }

    public void setSharePoster(String sharePoster) {
        this.sharePoster = sharePoster;
    }

    public long getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(long groupPrice) {
        this.groupPrice = groupPrice;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    /**
     * goodsName, groupBuyId and noPaytradeId are declared among the accessors, but they are
     * ordinary fields like the ones above.
     */
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    private long groupBuyId;

    public long getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    private String noPaytradeId;

    public String getNoPaytradeId() {
        return noPaytradeId;
    }

    public void setNoPaytradeId(String noPaytradeId) {
        this.noPaytradeId = noPaytradeId;
    }
}
