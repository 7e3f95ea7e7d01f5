/*
 * Declares the view and presenter sides of a home page built from several list adapters. The
 * presenter owns every adapter the view attaches. It calls the view back when data is ready, when
 * a load-more round ends, and when the baby-info header or an ad popup should show. Data also
 * flows the other way: the presenter asks the view through isColumnTabMode how the page was
 * opened. canLoadMore guards loadMoreRecipe, so the view checks it before asking for the next page
 * of the feed.
 */
package com.ralvavan.fushi.home.food;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.base.BaseContextView;
import com.dorrotor.base_lib.common.dalverix.RecipeListAdapter;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.ralvavan.fushi.home.food.adapter.FoodKnowAdapter;
import com.ralvavan.fushi.home.food.adapter.FoodMenuAdapter;

/**
 * 辅食首页 MVP协议接口
 */

public interface FuShiHomeContract {

    interface View extends BaseContextView {
        //mvp架构 数据层填充
        void onDataInit();
        //UI最终渲染状态：初始化首屏和下拉刷新的两个动画延时
        void loadMoreFinish();
        // 是否是栏目入口打开 非栏目入口默认进入第一个食材
        boolean isColumnTabMode();
        /**
         * 显示 活动弹窗
         * @param pair pair
         */
        void showResourcePlaceholder(Pair<AdPopupHo, AdPopupDetailHo> pair);

        /**
         * notify 宝宝头部宝宝信息显示
         */
        void notifyShowBabyInfo();
    }

    /**
     * The getters hand out the presenter's own adapter instances, so the view binds them to its
     * lists and the presenter fills them.
     */
    interface Presenter {
        /**
         * 初始化孕期状态缓存并 loadData
         */
        void init();
        /**
         * @return 食材流数据适配器
         */
        RecipeListAdapter getFoodFlowAdapter();
        /**
         * @return 辅食首页菜单适配器
         */
        FoodMenuAdapter getFoodMenuAdapter();
        /**
         * @return 辅食首页顶部宝宝信息
         */
        RecyclerView.Adapter getTopBabyInfoAdapter();
        //食材流是否加载更多的协议，有更多数据true
        boolean canLoadMore();
        //操作：食材流上拉加载更多，可根据canLoadMore()判断当前是否可以加载
        void loadMoreRecipe();
        /**
         * @return 辅食知识适配器
         */
        FoodKnowAdapter getFoodKnowAdapter();
        /**
         * 板块资源加载
         */
        void initResource();
    }
}
