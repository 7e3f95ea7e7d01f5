/*
 * Declares the wallet list fragment's view and presenter, split into gain and pay lists. Each list
 * has an initial load and a load-more step. The view has separate show and append methods for each
 * list, plus callbacks for when a refresh or a load-more completes.
 */
package com.dorrotor.app.person.wallet.fragment;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.QueryChargeListRes;

import java.util.ArrayList;

public interface WalletFragmentContract {
    interface View extends BaseView {
        Context getViewContext();

        void showMsg(String msg);

        void toast(String text);

        void showGainView(ArrayList<QueryChargeListRes.DataBean> list);

        void loadMoreGainData(ArrayList<QueryChargeListRes.DataBean> list);

        void showPayView(ArrayList<QueryChargeListRes.DataBean> list);

        void loadMorePayData(ArrayList<QueryChargeListRes.DataBean> list);

        void finishLoadMore();

        void refreshFinish();
    }

    interface Presenter {
        void initGainView();

        void loadMoreGainData();

        void initPayView();

        void loadMorePayData();
    }
}
