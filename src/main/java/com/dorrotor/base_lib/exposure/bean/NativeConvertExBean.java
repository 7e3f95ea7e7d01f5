/*
 * Holds the identifiers and display data of one natively rendered item, such as a goods card, and
 * exposes its link through buildUrl() so it can be passed to
 * SyneTroExposureBean.Builder.convertExposureBean. The converter tests this type second, after its
 * search subclass. Goods name and id become exposure content and id, position becomes the
 * component index, and commodity fields are copied only when isGoods is set. Instances are plain
 * mutable holders, filled by a constructor or by setters in any order.
 */
package com.dorrotor.base_lib.exposure.bean;

import androidx.annotation.Keep;

import app.url.UrlProvider;

@Keep
public class NativeConvertExBean implements UrlProvider {
    private String pageName, goodsName, goodsId, component_name, pageId;
    /**
     * Public, and returned unchanged by both getBuildUrl() and buildUrl(), so writing the field
     * directly changes the link the converter reports.
     */
    public String buildUrl;
    private int position;
    private String test_status, test_id;
    private int secondSindex;//二级瀑布下标
    /**
     * Left at 0 unless set; the converter reports it only when greater than 0, e.g. 42 becomes
     * "42" and 0 is skipped.
     */
    private long algoId;   //算法模型id

    public String mixedPageId;
    /**
     * Defaults to false; the converter copies the goods id and name into commodity_id and
     * commodity_name only when this is true.
     */
    private boolean isGoods = false;

    public long getAlgoId() {
        return algoId;
    }

    public void setAlgoId(long algoId) {
        this.algoId = algoId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public NativeConvertExBean(String pageId, String pageName, String goodsName, String goodsId, String component_name, int position, String buildUrl) {
        // Delegates to the six-argument constructor, then adds pageId, which that constructor
        // leaves null.
        this(pageName, goodsName, goodsId, component_name, position, buildUrl);
        this.pageId = pageId;
    }

    public NativeConvertExBean(String pageName, String goodsName, String goodsId, String component_name, int position, String buildUrl) {
        this.pageName = pageName;
        this.goodsName = goodsName;
        this.goodsId = goodsId;
        this.component_name = component_name;
        this.position = position;
        this.buildUrl = buildUrl;
    }

    public String getBuildUrl() {
        return buildUrl;
    }

    public void setBuildUrl(String url) {
        this.buildUrl = url;
    }

    @Override
    public String buildUrl() {
        return buildUrl;
    }

    public String getComponent_name() {
        return component_name;
    }

    public void setComponent_name(String component_name) {
        this.component_name = component_name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }


    public boolean isGoods() {
        return isGoods;
    }

    public void setGoods(boolean goods) {
        isGoods = goods;
    }

    /**
     * Leaves every field null, 0 or false, so the converter gets null content and id and position
     * 0 unless setters run first.
     */
    public NativeConvertExBean() {
    }

    public String getTest_status() {
        return test_status;
    }

    public void setTest_status(String test_status) {
        this.test_status = test_status;
    }

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public int getSecondSindex() {
        return secondSindex;
    }

    public void setSecondSindex(int secondSindex) {
        this.secondSindex = secondSindex;
    }
}
