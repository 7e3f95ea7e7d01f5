package com.dorrotor.base_lib.net.goods;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AlgoGoodsRecommendReq {
    private long scenarioId;
    private String ids;
    private String goodsTest;
    private int openRecFlag;
    private boolean showPriceType;
    private String wrapCopyWritingInfo;
    private List<Object> excludeGoodsIds;

    public AlgoGoodsRecommendReq() {
    }

    public void setScenarioId(long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setGoodsTest(String goodsTest) {
        this.goodsTest = goodsTest;
    }

    public void setOpenRecFlag(int openRecFlag) {
        this.openRecFlag = openRecFlag;
    }

    public void setShowPriceType(boolean showPriceType) {
        this.showPriceType = showPriceType;
    }

    public void setWrapCopyWritingInfo(String wrapCopyWritingInfo) {
        this.wrapCopyWritingInfo = wrapCopyWritingInfo;
    }

    public void setExcludeGoodsIds(List<Object> excludeGoodsIds) {
        this.excludeGoodsIds = excludeGoodsIds;
    }
}
