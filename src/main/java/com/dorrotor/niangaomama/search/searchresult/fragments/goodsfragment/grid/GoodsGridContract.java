/*
 * Declares the view callbacks a goods grid uses to switch among empty, error, loading and content
 * states, show a message and end load-more.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment.grid;

import android.content.Context;

/**
 * 商品grid的P
 */
public interface GoodsGridContract {

    interface View{
        Context getViewContext();
        void showEmpty();

        void showError();

        void showLoading();

        void showContent();

        void showMsg(String msg);

        void finishLoadMore();

    }

    interface Presenter{

    }


}
