/*
 * Defines the view and presenter roles for one theme's detail screen. The presenter gives head and
 * list adapters and loads pages for a theme id. The view shows or hides the head, sets its image
 * string and name, and is told when loading ends.
 */
package com.dorrotor.niangaomama.parenting.theme.list.contract;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.niangaomama.parenting.theme.detail.adapter.ThemeDetailHeadAdapter;
import com.dorrotor.niangaomama.parenting.theme.detail.adapter.ThemeRecyclerAdapter;

public interface ParentingThemeDetailContract {
    public interface View extends BaseView {
        Context getContext();
        void showMsg(String msg);
        void finishLoadMore();
        void showHead(boolean show);
        void setHeadDrawable(String draw);
        void setHeadName(String name);
        void refreshFinish();
    }

    public interface Presenter {
        ThemeRecyclerAdapter getRecyclerAdapter();
        ThemeDetailHeadAdapter getHeadAdapter();
        void init(int themeId);
        void loadMoreData(int themeId);
    }

}
