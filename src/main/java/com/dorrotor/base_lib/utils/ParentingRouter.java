/*
 * Builds ARouter postcards for parenting-center pages, each a path plus typed extras; callers
 * still have to navigate the returned postcard.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.myBean.BabyInfo;

/**
 *对外暴露育儿中心的路由
 */
public class ParentingRouter {

    /**育儿中心内容详情*/
    public static Postcard channelDetailRoute(long nodeId) {
        return ARouter.getInstance()
                .build("/parenting/channel/detail")
                .withLong("nodeId", nodeId);
    }

    /**育儿中心二级级内容列表*/
    public static Postcard channelListRoute(long channelCategory, int secondCategory) {
        // The extra names differ from the parameter names: the page receives categoryId and
        // secondCategoryIndex.
        return ARouter.getInstance()
                .build("/parenting/channel/list")
                .withLong("categoryId", channelCategory)
                .withInt("secondCategoryIndex", secondCategory);
    }

    /**宝宝编辑页面*/
    public static Postcard babyChannelRoute(BabyInfo babyInfo) {
        // Delegates to PostcardRouter.buildBabyEditRoute with its flag set to false.
        return PostcardRouter.buildBabyEditRoute(babyInfo, false);
    }

    /**主题详情*/
    public static Postcard themeDetailRoute(int tagId) {
        // The tag id goes into the themeId extra.
        return ARouter.getInstance()
                .build("/parenting/themeDetail")
                .withInt("themeId", tagId);
    }

    /**主题列表*/
    public static Postcard themeListRoute() {
        return ARouter.getInstance()
                .build("/parenting/themeList");
    }

    /**知识列表*/
    public static Postcard knowledgeListRoute(long categoryId) {
        // categoryId is passed as the fromTagId extra.
        return ARouter.getInstance()
                .build("/parenting/knowledgeListHome")
                .withLong("fromTagId", categoryId);
    }

    public static Postcard needRoute() {
        return ARouter.getInstance()
                .build("/parenting/need");
    }
}
