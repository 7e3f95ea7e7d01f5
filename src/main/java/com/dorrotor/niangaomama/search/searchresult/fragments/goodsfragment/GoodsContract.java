/*
 * Pairs the presenter and view for the goods search results. The presenter handles init, sort
 * choice and paging, and supplies the list and sort-popup adapters. The view adds refresh and
 * load-more completion to the grid view.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment;

import com.dorrotor.niangaomama.search.result.component.good.GoodsAdapter;
import com.dorrotor.niangaomama.search.searchresult.fragments.adapter.PopUpAdapter;
import com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment.grid.GoodsGridContract;

public interface GoodsContract {

    interface Presenter{
        void init();
        void setSortType(int index);
        void setSortTypeText(String text);
        GoodsAdapter getNewAdapter();
        PopUpAdapter getTopNumAdapter();
        void loadMoreData();
    }
    interface View extends GoodsGridContract.View {
        void refreshFinish();

        void finishLoadMore();
    }
}
