/*
 * Contract for a topic's paged post list. The presenter loads the first page, supplies the
 * staggered adapter, fetches further pages, and applies like and edit changes to shown posts. The
 * view reports whether posts exist and controls load-more and refresh state.
 */
package mall.dorrotor.com.home.topic.detail.posts;

import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerContract;
import com.dorrotor.base_lib.event.status.PostStatusEnum;

public interface TopicPostsContract {

    interface Presenter {



        void init(long topicId);

        MultiStaggerAdapter getAdapter();

        void loadMoreData();

        void notifyLikeStatus(long postId, boolean isLike);

        void notifyPostChange(long postId, String title, String imageUrl, String content, PostStatusEnum postStatusEnum);

    }

    interface View extends MultiStaggerContract.View {
        void notifyHasData(boolean hasData);

        void openEditTopicPost();

        void setEnableLoadMore(boolean enableLoadMore);

        void refreshFinish();

        @Override
        void showMsg(String msg);
    }
}
