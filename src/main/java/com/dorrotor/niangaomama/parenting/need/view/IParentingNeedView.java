package com.dorrotor.niangaomama.parenting.need.view;

/**
 * 需求列表页view层
 */
public interface IParentingNeedView {

    /**
     * 刷新一次
     * */
    void refreshView();

    /**
     * 已加载完全部
     * */
    void showInfoLoadCompleted();

    /**
     * 下拉刷新加载失败
     * */
    void showBasicInfoLoadFail();

    /**
     * 上滑加载加载失败
     * */
    void showMoreInfoLoadFail();
}
