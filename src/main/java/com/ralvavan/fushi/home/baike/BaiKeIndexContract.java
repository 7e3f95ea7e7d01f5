/*
 * Declares the view and presenter halves of an MVP page. The presenter's init takes a parent id
 * and loads data. The view receives a CategoryIndexRes to fill the page, a signal that refreshing
 * is over, and an ad pair to show as a popup.
 */
package com.ralvavan.fushi.home.baike;

import androidx.core.util.Pair;

import com.dorrotor.base_lib.base.BaseContextView;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryIndexRes;

/**
 * 辅食首页 MVP协议接口
 */

public interface BaiKeIndexContract {

    interface View extends BaseContextView {
        //mvp架构 数据层填充
        void initPageData(CategoryIndexRes categoryIndexRes);

        //UI最终渲染状态
        void finishRefresh();
        /**
         * 显示 活动弹窗
         * @param pair pair
         */
        void showResourcePlaceholder(Pair<AdPopupHo, AdPopupDetailHo> pair);

    }

    interface Presenter {
        //加载数据 首页刷新
        void init(Long parentId);
    }
}
