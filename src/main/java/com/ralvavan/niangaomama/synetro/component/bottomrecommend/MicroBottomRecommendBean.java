/*
 * Holds the settings and the goods of the bottom recommendation component. The executor builds its
 * request from ids, listLength, scenarioId and isEnableTest, and it replaces list with the
 * response. isShowLinePrice is a single integer code mapped onto three PriceDisplayConfig flags.
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.ralvavan.niangaomama.synetro.component.bottomrecommend;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;

import java.util.List;

import app.garrorex.PriceDisplayConfig;

@Keep
public class MicroBottomRecommendBean extends BaseMicroComponentBean implements PriceDisplayConfig {

    /**
     * Goods ids held as one string. The executor converts it with TextViewUtils.parseLongList.
     */
    private String ids;

    private List<MicroGoodsBean> list;

    private int listLength;

    private int isShowLinePrice;

    private int scenarioId;

    private boolean isEnableTest;

    public String getIds() {
        return ids;
    }

    public int getIsShowLinePrice() {
        return isShowLinePrice;
    }

    public List<MicroGoodsBean> getList() {
        return list;
    }

    public int getListLength() {
        return listLength;
    }

    public int getScenarioId() {
        return scenarioId;
    }

    public boolean isEnableTest() {
        return isEnableTest;
    }

    public void setEnableTest(boolean enableTest) {
        isEnableTest = enableTest;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setIsShowLinePrice(int isShowLinePrice) {
        this.isShowLinePrice = isShowLinePrice;
    }

    public void setList(List<MicroGoodsBean> list) {
        this.list = list;
    }

    public void setListLength(int listLength) {
        this.listLength = listLength;
    }

    public void setScenarioId(int scenarioId) {
        this.scenarioId = scenarioId;
    }

    /**
     * Codes 1, 2 and 3 select line, member and group-buy price. At most one flag is true, and any
     * other value, such as 0, makes all three false.
     */
    @Override
    public boolean showLinePriceBoolean() {
        return isShowLinePrice == 1;
    }

    @Override
    public boolean showMemberPriceBoolean() {
        return isShowLinePrice == 2;
    }

    @Override
    public boolean showGroupBuyPriceBoolean() {
        return isShowLinePrice == 3;
    }
}
