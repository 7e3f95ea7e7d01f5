/*
 * Declares the view and presenter roles for a collected-posts list shown in a staggered grid: the
 * presenter loads pages and supplies the adapter, while the view ends refresh or load-more and
 * switches between error, success and empty states.
 */
package com.dorrotor.app.person.collect.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerContract;

public interface CollectListContract {
    interface View extends BaseView, MultiStaggerContract.View {
        StaggeredGridLayoutHelper getStaggeredLayoutHelper();

        void refreshFinish();

        void finishLoadMore();

        void showErrorView();

        void showSuccessView();

        void showEmptyView();

        void showMsg(String msg);

    }

    interface Model {

    }

    interface Presenter {

        void init();

        void loadMoreData();

        RecyclerView.Adapter getListAdapter();

        void notifyLikeStatus(long postId, boolean statusLike);
    }


}
