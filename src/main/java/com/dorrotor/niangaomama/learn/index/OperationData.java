/*
 * Holds the placeholder layer data and the user promotion data together. This is the same pair
 * LearnBoughtHomePopHelper takes through its setters, and the argument of the home view's
 * initOperationData.
 */
package com.dorrotor.niangaomama.learn.index;

import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.learn.CurrentPromotionResponse;

/**
 * 运营活动信息
 */
public class OperationData {
    //浮层数据
    GetPlaceHolderRes placeHolderBean;
    //用户返利活动
    CurrentPromotionResponse userActivityData;

    /**
     * 获取浮层数据data
     *
     * @return
     */
    public GetPlaceHolderRes getPlaceHolderBean() {
        // Null until setPlaceHolderBean is called; nothing here fills it otherwise.
        return placeHolderBean;
    }

    /**
     * 设置浮层数据data
     *
     * @param placeHolderBean
     */
    public void setPlaceHolderBean(GetPlaceHolderRes placeHolderBean) {
        this.placeHolderBean = placeHolderBean;
    }

    /**
     * 获取用户返利活动信息
     *
     * @return
     */
    public CurrentPromotionResponse getUserActivityData() {
        return userActivityData;
    }


    /**
     * 设置用户返利活动信息
     *
     * @param userActivityData
     */
    public void setUserActivityData(CurrentPromotionResponse userActivityData) {
        this.userActivityData = userActivityData;
    }


}
