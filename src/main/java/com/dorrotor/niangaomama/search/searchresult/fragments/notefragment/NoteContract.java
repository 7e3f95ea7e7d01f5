/*
 * Pairs the presenter and view for note search results shown in a staggered multi-type list. The
 * presenter handles init, sort choice, paging and like-state updates by item id, and supplies the
 * list and sort-popup adapters. The view adds a context, refresh and load-more completion, and
 * messages.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.notefragment;

import android.content.Context;

import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerContract;
import com.dorrotor.niangaomama.search.searchresult.fragments.adapter.PopUpAdapter;

public interface NoteContract {

    interface Presenter{
        void init();
        void setSortType(int index);
        void setSortTypeText(String text);
        MultiStaggerAdapter getAdapter();
        PopUpAdapter getTopNumAdapter();
        void loadMoreData();
        void notifyLikeStatus(long id, boolean isPress);
    }

    interface View extends MultiStaggerContract.View{
        Context getContext();
        void refreshFinish();
        void finishLoadMore();
        void showMsg(String msg);
    }

}
