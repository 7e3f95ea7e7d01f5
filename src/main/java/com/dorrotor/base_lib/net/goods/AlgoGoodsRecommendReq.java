package com.dorrotor.base_lib.net.goods;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AlgoGoodsRecommendReq {
    private int size;

    private int scenarioId;
    private String ids;
    private boolean goodsTest;
    private int openRecFlag;
    private String showPriceType;
    private String wrapCopyWritingInfo;
    private List<Long> excludeGoodsIds;

    public AlgoGoodsRecommendReq() {
    }

    public void setScenarioId(int scenarioId) {
        this.scenarioId = scenarioId;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setGoodsTest(boolean goodsTest) {
        this.goodsTest = goodsTest;
    }

    public void setOpenRecFlag(int openRecFlag) {
        this.openRecFlag = openRecFlag;
    }

    public void setShowPriceType(String showPriceType) {
        this.showPriceType = showPriceType;
    }

    public void setWrapCopyWritingInfo(String wrapCopyWritingInfo) {
        this.wrapCopyWritingInfo = wrapCopyWritingInfo;
    }

    public void setExcludeGoodsIds(List<Long> excludeGoodsIds) {
        this.excludeGoodsIds = excludeGoodsIds;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
