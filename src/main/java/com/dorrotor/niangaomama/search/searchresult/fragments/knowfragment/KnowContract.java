/*
 * Pairs a presenter that initializes, pages and supplies the list adapter with a view that extends
 * the baby-info view and reports refresh, load-more, error and empty outcomes.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.knowfragment;

import androidx.recyclerview.widget.RecyclerView;

import baby.profile.BabyInfoView;

public interface KnowContract {

    interface Presenter{
        void init();
        void loadMoreData();
        RecyclerView.Adapter getAdapter();
    }

    interface View extends BabyInfoView {
        void finishRefresh();
        void finishLoadMore();
        void showError(String error);
        void showEmptyHint();
    }

}
