package com.dorrotor.base_lib.net.goods;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AlgoGoodsRecommendReq {
    private int size;

    private long scenarioId;
    private String ids;
    private boolean goodsTest;
    private int openRecFlag;
    private String showPriceType;
    private String wrapCopyWritingInfo;
    private List<Long> excludeGoodsIds;

    public AlgoGoodsRecommendReq() {
    }

    public long getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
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

    public String getWrapCopyWritingInfo() {
        return wrapCopyWritingInfo;
    }

    public void setWrapCopyWritingInfo(String wrapCopyWritingInfo) {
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
