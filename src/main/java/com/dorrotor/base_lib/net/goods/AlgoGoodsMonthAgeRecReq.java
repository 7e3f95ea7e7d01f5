/*
 * Mutable request holder for an algorithm-based goods recommendation call, holding a scenario, a
 * fetch size, white and black pools, category filters at three levels, and test and category-list
 * flags, each with a plain getter and setter.
 */
package com.dorrotor.base_lib.net.goods;

import java.util.List;

public class AlgoGoodsMonthAgeRecReq {
    /**
     * Every field except openRecFlag starts at the Java default of 0, null or false, while
     * openRecFlag starts at 1, so a fresh request has that flag at 1 until setOpenRecFlag changes
     * it.
     */
    private long scenarioId;
    // 拉取数量
    private int size;
    // 白名单
    private String whitePool;
    // 算法开关
    private int openRecFlag = 1;
    // 黑名单
    private String blackPool;
    // 是否是分类列表
    private int isCategoryList;
    // 运营后台一级分类列表
    private List<Long> omsFirstCategoryIds;
    // 运营后台二级分类列表
    private List<Long> omsSecondCategoryIds;
    // 运营后台三级分类列表
    private List<Long> omsThirdCategoryIds;
    // 是否是测试数据
    private boolean goodsTest;

    public long getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getWhitePool() {
        return whitePool;
    }

    public void setWhitePool(String whitePool) {
        this.whitePool = whitePool;
    }

    public int getOpenRecFlag() {
        return openRecFlag;
    }

    public void setOpenRecFlag(int openRecFlag) {
        this.openRecFlag = openRecFlag;
    }

    public String getBlackPool() {
        return blackPool;
    }

    public void setBlackPool(String blackPool) {
        this.blackPool = blackPool;
    }

    public int getIsCategoryList() {
        return isCategoryList;
    }

    /**
     * isCategoryList is an int flag rather than a boolean, and no range check is done on the value
     * stored.
     */
    public void setIsCategoryList(int isCategoryList) {
        this.isCategoryList = isCategoryList;
    }

    public List<Long> getOmsFirstCategoryIds() {
        return omsFirstCategoryIds;
    }

    /**
     * The list setters keep the caller's list itself and not a copy, so later changes to that list
     * show up in this request, and the getters return that same object.
     */
    public void setOmsFirstCategoryIds(List<Long> omsFirstCategoryIds) {
        this.omsFirstCategoryIds = omsFirstCategoryIds;
    }

    public List<Long> getOmsSecondCategoryIds() {
        return omsSecondCategoryIds;
    }

    public void setOmsSecondCategoryIds(List<Long> omsSecondCategoryIds) {
        this.omsSecondCategoryIds = omsSecondCategoryIds;
    }

    public List<Long> getOmsThirdCategoryIds() {
        return omsThirdCategoryIds;
    }

    public void setOmsThirdCategoryIds(List<Long> omsThirdCategoryIds) {
        this.omsThirdCategoryIds = omsThirdCategoryIds;
    }

    public boolean isGoodsTest() {
        return goodsTest;
    }

    public void setGoodsTest(boolean goodsTest) {
        this.goodsTest = goodsTest;
    }


}
