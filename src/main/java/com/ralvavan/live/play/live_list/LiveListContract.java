/*
 * Defines a presenter that initializes, loads more pages and supplies a RecyclerView adapter, and
 * a view told when refresh or load-more finishes.
 */
package com.ralvavan.live.play.live_list;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.base.BaseView;

public interface LiveListContract {

    interface Presenter {
        void init();

        void loadMoreData();

        RecyclerView.Adapter getAdapter();
    }

    interface View extends BaseView {

        void refreshFinish();

        void finishLoadMore();

    }
}
