/*
 * Callbacks the ask-list presenter uses to hand data, messages and refresh completion back to its
 * screen.
 */
package com.dorrotor.niangaomama.learn.index.ask.askhome;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.myBean.AskListBean;

import java.util.List;

public interface AskView extends BabyInfoView {
    void showAskList(List<AskListBean> datas);

    void showToast12(String msg);
    void finishRefresh();
}
