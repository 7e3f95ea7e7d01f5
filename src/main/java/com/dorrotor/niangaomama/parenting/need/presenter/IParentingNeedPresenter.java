/*
 * Presenter contract for the parenting article area: forward load requests to the model, take its
 * result callbacks, handle "more" clicks and supply day-grouped items.
 */
package com.dorrotor.niangaomama.parenting.need.presenter;

import com.dorrotor.niangaomama.parenting.need.bean.ParentingNeedDayBean;

import java.util.List;

/**
 * 育儿页面（We页面）// 妈妈需要知道 区域数据的Presenter接口
 */
public interface IParentingNeedPresenter {
    void refreshData();

    void onTitleMoreClick();

    void onTipMoreClick();

    void infoItemClick();

    void infoLoadCompleted();
    List<ParentingNeedDayBean> getParentingNeedDayItems();

    void loadBasicInfoSuccess();
    void loadBasicInfoFail();

    void loadBasicInfo();

    void loadMoreInfoSuccess();
    void loadMoreInfoFail();

    void loadMoreInfo();
}
