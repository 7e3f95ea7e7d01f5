/*
 * Configuration bean for the AI goods list. It holds the target list length, scenario id, an id
 * string, a test flag, a description type and the confirmed goods. The executor reads these to
 * build the recommend request. @Keep keeps the class from being stripped or renamed by code
 * shrinking.
 */
package com.ralvavan.niangaomama.synetro.component.action_ai;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.synetro.component.actionv2.MicroActionListBeanV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class MicroActionListBeanAI extends MicroActionListBeanV2 {

    private String goodsDescType;
    private String ids;
    /**
     * Target number of goods shown; also sent as the size of the recommend request.
     */
    private int listLength;
    private int scenarioId;
    private String requestUUid;
    private boolean isEnableTest;

    //已确认商品列表
    private List<MicroGoodsBean> confirmedGoodsList;


    /**
     * Builds one id per confirmed goods item, in order, for the request's exclusion list. When
     * there are none, it returns an immutable empty list.
     */
    public List<Long> getConfirmedGoodsIdList() {
        if (!CollectionUtils.isCollectionEmpty(confirmedGoodsList)) {
            List<Long> result = new ArrayList<>(confirmedGoodsList.size());
            for (MicroGoodsBean microGoodsBean : confirmedGoodsList) {
                result.add(microGoodsBean.getGoodsId());
            }
            return result;
        }
        return Collections.emptyList();
    }

    /**
     * Returns the stored list itself; takeConfirmedGoods copies the slice it uses.
     */
    public List<MicroGoodsBean> getConfirmedGoodsList() {
        return confirmedGoodsList;
    }

    public String getGoodsDescType() {
        return goodsDescType;
    }

    public String getIds() {
        return ids;
    }

    public int getListLength() {
        return listLength;
    }

    public String getRequestUUid() {
        return requestUUid;
    }

    public int getScenarioId() {
        return scenarioId;
    }

    /**
     * Maps the inherited isShowLinePrice code to the request's price type. Example: 2 gives
     * "memberPrice". Any unmatched code, including 0, gives "sellPrice".
     */
    public String getShowPriceType() {
        switch (isShowLinePrice) {
            case 1:
                return "linePrice";
            case 2:
                return "memberPrice";
            case 3:
                return "groupBuyPrice";
            default:
                return "sellPrice";
        }
    }

    public boolean isEnableTest() {
        return isEnableTest;
    }

    /**
     * True only when goodsDescType is exactly "2"; a null type gives false.
     */
    public boolean isShowSellPoints() {
        return TextUtils.equals(goodsDescType, "2");
    }

    public void setConfirmedGoodsList(List<MicroGoodsBean> confirmedGoodsList) {
        this.confirmedGoodsList = confirmedGoodsList;
    }

    public void setEnableTest(boolean enableTest) {
        isEnableTest = enableTest;
    }

    public void setGoodsDescType(String goodsDescType) {
        this.goodsDescType = goodsDescType;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setListLength(int listLength) {
        this.listLength = listLength;
    }

    public void setRequestUUid(String requestUUid) {
        this.requestUUid = requestUUid;
    }

    public void setScenarioId(int scenarioId) {
        this.scenarioId = scenarioId;
    }
}
