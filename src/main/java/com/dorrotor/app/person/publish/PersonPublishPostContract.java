/*
 * Declares both sides of the published-posts list screen. The view adds a refresh-finished
 * callback to the staggered-list view, and the presenter loads pages, supplies the adapter and
 * applies like or edit changes.
 */
package com.dorrotor.app.person.publish;

import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerContract;
import com.dorrotor.base_lib.event.status.PostStatusEnum;

public interface PersonPublishPostContract {

    interface View extends MultiStaggerContract.View {
        void refreshFinish();
    }

    interface Presenter {

        void init();

        void loadMoreData();

        MultiStaggerAdapter getAdapter();

        void notifyLikeStatus(long postId, boolean isLike);

        void notifyPostChange(long postId, String title, String content, String firstImage, PostStatusEnum status);
    }
}
