/*
 * Request body for goods recommendation, built empty and filled through setters. It holds a
 * scenario id, a list of ids, a list of goods ids to exclude, a size and several flags.
 */
package com.dorrotor.base_lib.net.goods;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AlgoGoodsRecommendReq {
    /**
     * The number of items asked for; it is 0 unless setSize is called.
     */
    private int size;

    private long scenarioId;
    /**
     * setIds and setExcludeGoodsIds store the given list as it is, so later changes to that list
     * show in the request.
     */
    private List<Long> ids;
    private boolean goodsTest;
    /**
     * openRecFlag and wrapCopyWritingInfo are ints, not booleans, and this class sets no allowed
     * values for them.
     */
    private int openRecFlag;
    /**
     * Stays null unless setShowPriceType is called.
     */
    private String showPriceType;
    private int wrapCopyWritingInfo;
    private List<Long> excludeGoodsIds;

    public AlgoGoodsRecommendReq() {
    }

    public long getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public boolean getGoodsTest() {
        return goodsTest;
    }

    public void setGoodsTest(boolean goodsTest) {
        this.goodsTest = goodsTest;
    }

    public int getOpenRecFlag() {
        return openRecFlag;
    }

    public void setOpenRecFlag(int openRecFlag) {
        this.openRecFlag = openRecFlag;
    }

    public String getShowPriceType() {
        return showPriceType;
    }

    public void setShowPriceType(String showPriceType) {
        this.showPriceType = showPriceType;
    }

    public int getWrapCopyWritingInfo() {
        return wrapCopyWritingInfo;
    }

    public void setWrapCopyWritingInfo(int wrapCopyWritingInfo) {
        this.wrapCopyWritingInfo = wrapCopyWritingInfo;
    }

    public List<Long> getExcludeGoodsIds() {
        return excludeGoodsIds;
    }

    public void setExcludeGoodsIds(List<Long> excludeGoodsIds) {
        this.excludeGoodsIds = excludeGoodsIds;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
