/*
 * Callbacks through which a presenter pushes learning-home data, box notices, toasts, renamed
 * babies and switch changes to the screen; through ContextProvider it also supplies the context
 * passed to each request observer.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.bought;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.niangaomama.learn.index.HomeOperationData;

public interface LearnBoughtView extends ContextProvider {

    void showToast(String msg);

    void showLearnIndex(LearnIndexResponse homeInfo);

    void showOperationData(HomeOperationData operateData);

    void showBoxNotify2(boolean isVisibility);

    void onBabyNameUpdated(long babyId, String babyName);//更新baby的名字

    void updateEarlyIndexSwitch(boolean skipToEarlyIndexFlagBeforeBuy, boolean buyOpenEarlyIndexFlagAfterBuy);//刷新切换设置
}
