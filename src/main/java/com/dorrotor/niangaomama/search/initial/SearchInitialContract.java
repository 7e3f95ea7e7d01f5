/*
 * Defines the view and presenter roles for the initial search screen. The presenter loads,
 * refreshes and pages data, records words to history and hands out two adapters. The view holds
 * the title text, shows messages, is told when loading ends and receives item clicks.
 */
package com.dorrotor.niangaomama.search.initial;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.common.adapter.BaseAdapter;
import com.dorrotor.base_lib.net.bean.RelatedBean;

public interface SearchInitialContract {
    public interface View extends BaseView{
        Context getContext();
        String getTitleText();
        void setTitleText(String title);
        void showMsg(String msg);
        void finishLoadMore();
        void refreshFinish();
        void onInitialItemClick(String title, int position);
        void onRelatedItemClick(RelatedBean related, int position);
    }

    public interface Presenter{
        void init();
        void refreshData();
        void loadMoreData();
        void addToHistory(String word);
        BaseAdapter getInitialAdapter();
        BaseAdapter getRelatedAdapter();
    }

}
