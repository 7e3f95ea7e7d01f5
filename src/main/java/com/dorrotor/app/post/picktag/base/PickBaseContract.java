/*
 * View and presenter contracts for a tag picking search screen: the presenter supplies a history
 * adapter and a result adapter, and reports clicks, messages and refresh completion to the view.
 */
package com.dorrotor.app.post.picktag.base;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.common.adapter.BaseAdapter;

import java.io.Serializable;

public interface PickBaseContract {
    interface View extends BaseView{
        void showMsg(String msg);
        void refreshFinish();
        void finishLoadMore();
        void onHistoryItemClick(String keyword);
        void onResultItemClick(Serializable bean);
    }

    interface Presenter {
        void init(String keyword);
        void search(String keyword);
        void loadMoreData();
        BaseAdapter getInitialAdapter();
        BaseAdapter getResultAdapter();
    }
}
