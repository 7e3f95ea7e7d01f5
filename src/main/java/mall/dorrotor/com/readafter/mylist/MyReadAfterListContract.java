/*
 * Defines the view and presenter roles for a user's paged list. init takes an id for the first
 * page and loadMore takes an order id for later pages. The view receives full and appended lists
 * separately.
 */
package mall.dorrotor.com.readafter.mylist;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.MyFollowReadListBean;

import java.util.ArrayList;

public interface MyReadAfterListContract {
    interface View extends BaseView {
        void showListView(ArrayList<MyFollowReadListBean> list);

        void refreshFinish();

        void finishLoadMore();

        void loadMore(ArrayList<MyFollowReadListBean> list);

        void toast(String msg);
    }

    interface Presenter {
        void init(long id);

        void loadMore(long orderId);

    }
}
