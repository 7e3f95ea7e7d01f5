/*
 * Pairs a page view with its presenter in an MVP split. The view reports when refresh and
 * load-more finish, shows messages, and opens the profile or login page. The presenter loads the
 * data and builds one adapter for each section: carousel, featured topics and recommended users.
 * It also applies a user's follow-status change to those lists.
 */
package mall.dorrotor.com.home.find.index;

import com.dorrotor.base_lib.base.BaseView;

import mall.dorrotor.com.home.find.carousel.adapter.FindViewPagerAdapter;
import mall.dorrotor.com.home.find.edit.adapter.FindEditDetailAdapter;
import mall.dorrotor.com.home.find.edit.adapter.FindEditTitleAdapter;
import mall.dorrotor.com.home.find.follow.adapter.FindFollowDetailAdapter;
import mall.dorrotor.com.home.find.follow.adapter.FindFollowTitleAdapter;

public interface FindIndexContract  {
    interface View extends BaseView {
        void refreshFinish();
        void loadMoreFinish();
        void showMsg(String msg);

        void openPersonPage(long userId);
        void openLoginPage();
    }

    interface Presenter {
        void init();

        FindViewPagerAdapter getCarouselViewPagerAdapter();
        FindEditTitleAdapter getEditFeaturedTitleAdapter();
        FindEditDetailAdapter getEditFeaturedDetailAdapter();
        FindFollowTitleAdapter getFollowTitleAdapter();
        FindFollowDetailAdapter getFollowDetailAdapter();

        void notifyFollowStatus(long userId, int followStatus);
    }
}
