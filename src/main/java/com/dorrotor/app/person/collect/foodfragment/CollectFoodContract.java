/*
 * Presenter and view roles for a paged list of collected recipes. The presenter owns the
 * RecipeListAdapter and loads pages. The view takes MyCollectBean items, ends refresh or load-more
 * states and shows messages.
 */
package com.dorrotor.app.person.collect.foodfragment;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.common.dalverix.RecipeListAdapter;
import com.dorrotor.base_lib.net.res.dalverix.MyCollectBean;

import java.util.List;

public interface CollectFoodContract {
    interface Presenter {
        void init();
        void loadMoreData();

        RecipeListAdapter getAdapter();
    }

    interface View extends BaseView {
        void refreshFinish();

        void onInitData(List<MyCollectBean> collects);

        void finishLoadMore();

        Context getContext();

        void showMsg(String msg);
    }
}
