/*
 * Defines the view and presenter roles for a theme list screen. The presenter supplies list
 * adapters, loads the first and further pages and keeps a sort type and its label. The view shows
 * messages and sort text and is told when refresh and load-more end.
 */
package com.dorrotor.niangaomama.parenting.theme.list.contract;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.widget.popwindow.listener.ChooseSortTypeListener;
import com.dorrotor.niangaomama.parenting.theme.list.adapter.NormalViewAdapter;
import com.dorrotor.niangaomama.parenting.theme.list.adapter.ThemeListAdapter;

public interface ParentingThemeContract {
    public interface View extends BaseView {
        Context getContext();
        void showMsg(String msg);
        void finishLoadMore();
        void setSortTypeText(String text);
        void refreshFinish();
    }

    public interface Presenter {
        ThemeListAdapter getRecyclerAdapter();
        void initTheme();
        void init();
        void loadMoreData();
        void setSortType(int sortType);
        void setSortTypeText(String sortTypeText);
        NormalViewAdapter getNormalAdapter(ChooseSortTypeListener listener);
    }

}
