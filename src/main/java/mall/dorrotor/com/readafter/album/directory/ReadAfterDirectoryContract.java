/*
 * Defines the view and presenter roles for a paged category list. The view receives whole lists
 * through initListView and appended pages through loadMoreData, and each has its own completion
 * callback.
 */
package mall.dorrotor.com.readafter.album.directory;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;

public interface ReadAfterDirectoryContract {
    interface View extends BaseView {
        void initListView(FollowReadCategoryListRes data);

        void refreshFinish();

        void finishLoadMore();

        void loadMoreData(FollowReadCategoryListRes data);

        void toast(String msg);
    }

    interface Presenter {

        void init(boolean isRefresh);

        void loadMore(boolean isRefresh);
    }
}
