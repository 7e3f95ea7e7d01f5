package com.dorrotor.base_lib.common.staggered.core;

import android.content.Context;

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;

/**
 * Contract between the staggered feed screen and its presenter. The presenter reaches the screen
 * only through View.
 */
public interface MultiStaggerContract {

    interface View extends MultiStaggerView {

        /**
         * Used as the context for binders, navigation and login checks. The presenter constructor
         * also reads it once to get the screen width.
         */
        Context getViewContext();

        /**
         * show loading view.
         */
        void showLoading();

        /**
         * show content view.
         */
        void showContent();

        /**
         * show empty view.
         */
        void showEmpty();

        /**
         * show error view.
         */
        void showError();

        /**
         * show message.
         */
        void showMsg(String msg);

        void finishLoadMore();

        /**
         * get staggered layout helper.
         */
        StaggeredGridLayoutHelper getStaggeredLayoutHelper();

        /**
         * open login page.
         */
        void openLoginPage();

        /**
         * open post.
         */
        void openPostPage(long postId);

        /** The feed's grid helper is this screen's staggered layout helper. */
        @Override
        default StaggeredGridLayoutHelper getGridLayoutHelper() {
            return getStaggeredLayoutHelper();
        }

        /** A post click opens the post page. */
        @Override
        default void scrollToPost(long postId) {
            openPostPage(postId);
        }

    }

    /**
     * The notify methods change binders that already exist and refresh the adapter. When the list
     * is empty they do nothing.
     */
    interface Presenter {

        /**
         * get adapter.
         */
        MultiStaggerAdapter getAdapter();

        /**
         * notify like status change.
         */
        void notifyLikeStatusChanged(long postId, boolean isLike);

        /**
         * notify post delete.
         */
        void notifyPostDelete(long postId, long authorId);

        /**
         * notify post item change.
         */
        void notifyPostChange(long postId, String postTitle, String postIntroduction, String postCoverPic);

    }

}
