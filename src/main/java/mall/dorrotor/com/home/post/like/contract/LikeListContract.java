/*
 * Pairs a view that ends refresh or load-more, shows messages and opens login or profile pages
 * with a presenter that loads pages, builds the adapter and applies follow changes.
 */
package mall.dorrotor.com.home.post.like.contract;

import com.dorrotor.base_lib.base.BaseView;

import mall.dorrotor.com.home.post.like.adapter.LikeListDelegateAdapter;

public interface LikeListContract {
    interface View extends BaseView{
        void refreshFinish();

        void finishLoadMore();

        void showMsg(String msg);

        void openLoginPage();

        void openPersonPage(long userId);
    }

    interface Presenter {
        void init();

        void getMoreData();

        LikeListDelegateAdapter getAdapter();

        void notifyFollowStatus(long userId, int newFollowStatus);
    }
}
