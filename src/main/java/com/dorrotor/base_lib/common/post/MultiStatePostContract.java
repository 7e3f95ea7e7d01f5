/*
 * Declares the view and presenter pair for a post list screen. The View adds callbacks on top of
 * MultiStaggerContract.View for finishing a pull refresh, toggling load-more, showing the essence
 * and published post counts, and showing a toast. The Presenter handles the first load, paging,
 * local like and post updates, and hands out the list adapter and the empty-state adapter.
 */
package com.dorrotor.base_lib.common.post;

import com.dorrotor.base_lib.common.post.empty.PostEmptyAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerContract;
import com.dorrotor.base_lib.event.status.PostStatusEnum;

public interface MultiStatePostContract {

    interface View extends MultiStaggerContract.View{

        /**
         * 设置 PTR 刷新的完成事件
         */
        void ptrRefreshFinish();

        /**
         * 设置是否可以加载更多
         */
        void setEnableLoadMore(boolean enable);

        /**
         * 设置 已精选 帖子的数量
         */
        void setPostEssenceNum(int refreshCount);

        /**
         * 设置 已发表 帖子的数量
         */
        void setPostPublishNum(int refreshCount);

        /**
         * Toast
         */
        void toast(String message);

    }


    interface Presenter {

        /**
         * 初始化
         */
        void init();

        /**
         * 加载更多
         */
        void loadMoreData();

        /**
         * 刷新点赞状态
         */
        void notifyLikeStatus(long postId, boolean like);

        /**
         * 刷新帖子数据
         */
        void notifyPostChange(long id, String content, String title, String picture, PostStatusEnum postStatus);

        /**
         * 获取帖子列表的 Adapter
         */
        MultiStaggerAdapter getPostListAdapter();

        /**
         * 获取空布局的 Adapter
         */
        PostEmptyAdapter getPostEmptyAdapter();
    }

}
