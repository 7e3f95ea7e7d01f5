/*
 * View and presenter contract for a paged topic list. The presenter supplies the adapter and
 * fetches pages, and the view reports when a refresh or load-more ends.
 */
package mall.dorrotor.com.home.topic.list;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;

import mall.dorrotor.com.home.topic.list.adapter.TopicListAdapter;

public interface TopicListContract {

    interface View extends BaseView {
        void showMsg(String msg);

        void refreshFinish();

        void finishLoadMore();

        /**
         * The presenter reads this Context when it builds the list adapter.
         */
        Context getContext();
    }

    interface Presenter {
        TopicListAdapter getAdapter();

        void init();

        void loadMoreData();
    }
}
