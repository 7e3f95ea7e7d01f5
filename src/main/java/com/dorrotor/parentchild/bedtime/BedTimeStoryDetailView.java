/*
 * Callbacks the presenter uses to hand story lists and no-data signals for the album and audio
 * sections to the screen, plus a toast. getContext2, which the presenter calls, comes through
 * BabyInfoView.
 */
package com.dorrotor.parentchild.bedtime;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.parentchild.RecommendStoryListBean;

public interface BedTimeStoryDetailView extends BabyInfoView {

    /**
     * 精选专辑数据加载
     */
    void onTypeTwoLoaded(RecommendStoryListBean data);

    /**
     * 音频故事数据加载
     */
    void onTypeOneLoaded(RecommendStoryListBean data);

    /**
     * 查看更多数据加载
     */
    void onMoreLoaded(RecommendStoryListBean data);

    /**
     * 精选专辑无数据
     */
    void onTypeTwoNoData();

    /**
     * 音频故事无数据
     */
    void onTypeOneNoData();

    /**
     * toast提示
     */
    void showToast(String message);
}
