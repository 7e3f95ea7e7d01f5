/*
 * Declares what a trade-list screen exposes to its presenter (finish signals for refresh and
 * load-more, a text message, a point indicator and a learning-box event) and what the presenter
 * offers back: the list adapter plus first and further loads for an array of parent ids.
 */
package com.dorrotor.niangaomama.learn.trade;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.common.adapter.BaseAdapter;

public interface TradeListContract {

     interface View extends BaseView {

        /**
         * 加载完成刷新
         */
        void refreshFinish();

        /**
         * 加载完成加载更多
         */
        void finishLoadMore();

        /**
         * 显示文字提示
         *
         * @param msg
         */
        void showMsg(String msg);

        void initRedminePoint(boolean isHavaPoint);

        /**
         * 发送学习盒子事件
         */
        void postLearnBoxEvent();
    }

     interface Presenter {
        BaseAdapter getAdapter();

        void init(int[] parentIds);

        void loadMoreData(int[] parentIds);
    }
}
