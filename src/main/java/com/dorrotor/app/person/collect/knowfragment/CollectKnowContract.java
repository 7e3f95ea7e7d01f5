/*
 * The same presenter and view split for collected CollectKnow items, where the presenter exposes a
 * CollectKnowAdapter and the view ends refresh or load-more states.
 */
package com.dorrotor.app.person.collect.knowfragment;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.dalverix.CollectKnow;

import java.util.List;

public interface CollectKnowContract {
    interface Presenter {
        void init();
        void loadMoreData();

        CollectKnowAdapter getAdapter();
    }

    interface View extends BaseView {
        void finishLoadMore();
        void refreshFinish();

        void onInitData(List<CollectKnow> collects);

        Context getContext();

        void showMsg(String msg);
    }
}
