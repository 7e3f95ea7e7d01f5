/*
 * Declares the view and presenter pair for the user tab of search results: the presenter owns the
 * list adapter, paging and follow calls, and reports back through the view's toast and finish
 * callbacks.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.userfragment;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.base.BasePresenter;
import com.dorrotor.base_lib.base.BaseView;

public interface UserContract {

    interface View extends BaseView{

        Context getContext();

        void showMsg(String msg);

        void refreshFinish();

        void finishLoadMore();
    }

    abstract class Presenter extends BasePresenter {
        public abstract RecyclerView.Adapter getAdapter();

        public abstract void init();

        public abstract void loadMoreData();

        public abstract void follow(long followId, int position);
        public abstract void unFollow(long followId, int position);
    }

}
