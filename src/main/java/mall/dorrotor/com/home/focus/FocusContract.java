/*
 * Defines the calls between the followed-users feed screen and its presenter. The view gets
 * refresh, profile-opening and message callbacks on top of the shared staggered-list view. The
 * presenter supplies the star-of-day adapter and the feed adapter, pages the feed, and applies
 * like, follow, delete and edit events coming from elsewhere.
 */
package mall.dorrotor.com.home.focus;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerContract;
import com.dorrotor.base_lib.event.status.PostStatusEnum;

import mall.dorrotor.com.home.base.HomeBasePresenter;
import mall.dorrotor.com.home.focus.star.adapter.FindStarDetailAdapter;

public interface FocusContract {
    interface View extends BaseView, MultiStaggerContract.View {
        void refreshFinish();

        void openPersonPage(long userId);

        @Override
        void showMsg(String msg);
    }

    interface Presenter extends HomeBasePresenter {

        FindStarDetailAdapter getTodayStarDetailAdapter();

        MultiStaggerAdapter getAdapter();

        void loadMoreData();

        void notifyLikeStatus(long postId, boolean isLike);

        /**
         * FocusPresenter treats a status of 0 as not followed and any other value as followed.
         */
        void notifyFollowStatus(long userId, int status);

        void notifyPostDelete(long postId, long userId);

        void notifyPostChange(long postId, String title, String content, String cover, PostStatusEnum status);
    }
}
