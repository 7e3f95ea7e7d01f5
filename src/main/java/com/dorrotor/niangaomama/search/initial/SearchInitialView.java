package com.dorrotor.niangaomama.search.initial;

import android.content.Context;

import com.dorrotor.base_lib.net.bean.RelatedBean;

import baby.profile.BabyInfoView;

/**
 * 功能介绍： 搜索初始页面的view
 */
public interface SearchInitialView extends BabyInfoView {


    /**
     * 方法说明：关键词点击
     *
     * @param keyword
     * @param type 0代表点击历史词,1代表热门词
     */
    void onKeywordClick(String keyword, int type);


    /**
     * describe   获取搜索框的内容
     */
    String getSearchText();

    /**
     * 方法说明：弹toast
     *
     */
    void showToast20(String msg);

    /**
     * Called by the presenter's reload right after loadData has started.
     */
    void onRetry();

    /**
     * Read once in the presenter constructor. It is used for adapters and request observers.
     */
    Context getContext();

    /**
     * describe   处理联想词点击事件
     */
    void onRelatedItemClick(RelatedBean relatedBean,int position);
}
