/*
 * Builds ARouter postcards for the topic list page and the topic detail page.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 话题模块路由工具
 */
public class TopicRouter {
    /**
     * 构建话题列表页路由
     * 路径：/home/topic/topicList
     */
    public static Postcard buildTopicListRoute() {
        return ARouter.getInstance().build("/home/topic/topicList");
    }

    /**
     * 构建话题详情页路由
     * 路径：/home/topic/detail
     */
    public static Postcard buildTopicDetailRoute(long topicId) {
        // The receiving page must read the id under the same "topicId" long key.
        return ARouter.getInstance().build("/home/topic/detail")
                .withLong("topicId", topicId);
    }
}
