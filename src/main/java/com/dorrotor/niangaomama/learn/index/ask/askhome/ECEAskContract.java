/*
 * Declares the view and presenter contract for the expert question home list: the presenter has a
 * single init entry, and the view receives the list, messages and a refresh-finished signal.
 */
package com.dorrotor.niangaomama.learn.index.ask.askhome;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.myBean.AskListBean;

import java.util.List;

/**
 * @desc : 专家问诊首页 契约
 */
public interface ECEAskContract {

    interface View extends BaseView {
        /**
         * 专家问诊接口请求成功
         */
        void initAskList(List<AskListBean> contentList);

        /**
         * 网络异常或其他异常toast Toast
         */
        void toast(String msg);

        void finishRefresh();
    }

    interface Presenter {
        /**
         * 初始化
         */
        void init();
    }
}
