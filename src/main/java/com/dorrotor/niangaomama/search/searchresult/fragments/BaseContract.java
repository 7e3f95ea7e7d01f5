/*
 * Declares how a search result tab fragment and its presenter cooperate: the presenter loads
 * pages, takes a sort type and label and supplies two adapters, while the view reports load-more,
 * refresh and error messages.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.niangaomama.search.result.component.course.CourseAdapter;
import com.dorrotor.niangaomama.search.searchresult.fragments.adapter.PopUpAdapter;

public interface BaseContract {

    interface View extends BaseView {
        void finishLoadMore(boolean lastPage);
        void showMsg(String errorMsg);
        void refreshFinish();
    }

    interface Presenter {
        void init();

        void setSortType(int type);

        void setSortTypeText(String sortName);

        CourseAdapter getAdapter();

        PopUpAdapter getTopNumAdapter();

        void loadMoreData();
    }
}
