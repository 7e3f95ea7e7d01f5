/*
 * Contract for the recommended posts list, whose view extends the shared staggered-list view
 * contract. The presenter exposes the staggered adapter, paging, and hooks for updating a post's
 * like state or edited content.
 */
package mall.dorrotor.com.home.recommend.posts;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerContract;
import com.dorrotor.base_lib.event.status.PostStatusEnum;

public interface RecommendPostsContract {
    interface View extends BaseView, MultiStaggerContract.View{
        void refreshFinish();

        @Override
        void showMsg(String msg);
    }

    interface Presenter{
        void init();

        void notifyLikeStatus(long likeId,boolean hasLike);

        void notifyPostChange(long postId, String title, String content, String picUrl, PostStatusEnum postStatusEnum);

        MultiStaggerAdapter getAdapter();
        void loadMoreData();
    }
}
