/*
 * Pairs an abstract presenter, built on the shared BasePresenter, with a view for the
 * collected-notes fragment. The view adds refresh and load-more completion, a context for building
 * the model, and toast messages to the staggered-list view contract.
 */
package com.dorrotor.app.person.collect.notefragment;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.base.BasePresenter;
import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerContract;

public interface CollectNoteContract {
    abstract class Presenter extends BasePresenter{

        public abstract void init();

        public abstract void loadMoreData();

        public abstract RecyclerView.Adapter getListAdapter();

        public abstract void notifyLikeStatus(long postId, boolean statusLike);

    }


    interface View extends BaseView, MultiStaggerContract.View{

        void refreshFinish();

        void finishLoadMore();

        Context getContext();

        void showMsg(String msg);
    }
}
