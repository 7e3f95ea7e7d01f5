/*
 * Declares the view and presenter pair for a knowledge tag list: the presenter owns the article
 * and top-number adapters and the sort settings, and reports back through the view's message,
 * refresh-finish and load-more-finish callbacks.
 */
package com.dorrotor.niangaomama.parenting.knowledge.component.fragments.mvp;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.niangaomama.parenting.knowledge.component.fragments.adapter.KnowArticleAdapter;
import com.dorrotor.niangaomama.parenting.theme.list.adapter.NormalViewAdapter;

public interface KnowTagContract {
    interface View extends BaseView {
        void showMsg(String msg);
        void refreshFinish();
        void finishLoadMore();

        Context  getContext();
    }

    interface Presenter {
        void init();
        void refresh();
        void loadMoreData();

        void setSortType(int sortType);
        void setSortTypeText(String sortTypeText);

        KnowArticleAdapter getAdapter();
        NormalViewAdapter getTopNumAdapter();
    }
}
