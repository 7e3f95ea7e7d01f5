/*
 * Pairs a view contract and a presenter contract for a paged list. The view shows messages,
 * supplies a Context and ends refresh and load-more states, while the presenter is set up by init,
 * supplies the RecyclerView adapter and loads more data.
 */
package com.dorrotor.niangaomama.parenting.theme.detail.contract;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.base.BasePresenter;
import com.dorrotor.base_lib.base.BaseView;

public class ParentingThemeDetailContract {

    interface View extends BaseView {
        void showMsg(String msg);

        Context getContext();

        void refreshFinish();

        void finishLoadMore();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void init();

        public abstract RecyclerView.Adapter getRecyclerAdapter();

        public abstract void loadMoreData();
    }
}
