/*
 * Model contract for the parenting page: load the first page or more pages, report whether loading
 * is complete, and return day-grouped articles.
 */
package com.dorrotor.niangaomama.parenting.need.model;

import com.dorrotor.niangaomama.parenting.need.bean.ParentingNeedDayBean;

import java.util.List;

/**
 * 育儿页面（We页面）加载需要的数据的Model接口
 */
public interface IParentingNeedModel {
    void refreshData();

    boolean isInfoLoadComplete();
    List<ParentingNeedDayBean> getParentingNeedDayItems();

    /**
     * 获取育儿页面基础数据（第一页）
     */
    void loadBasicInfo();

    /**
     * 获取育儿页面更多数据
     */
    void loadMoreInfo();
}
