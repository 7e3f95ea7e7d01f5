/*
 * Loads a member's charge records in pages of pageSize for two lists, gain and pay, and pushes the
 * results into a WalletFragmentView. Both lists call MemberApi.queryChargeList and differ only in
 * the type code, the page counter and the view methods they use. A refresh resets its list's
 * counter to 1 and replaces the shown rows; a load-more advances the counter and appends. Every
 * callback ends the view's refresh or load-more indicator, and each page counter is a plain field
 * shared by that list's refresh and load-more.
 */
package com.dorrotor.app.person.wallet.fragment;

import android.content.Context;

import api.MemberApi;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.QueryChargeListRes;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import java.util.ArrayList;

public class WalletFragmentPresenter {

    /**
     * Receives every result and error, and is also where the context comes from.
     */
    public final WalletFragmentView view;

    public final Context context;

    /**
     * Sent as the last argument of queryChargeList; gainType goes with every gain request and
     * payType with every pay request.
     */
    public int gainType = 1;

    public int payType = 2;

    public WalletFragmentPresenter(WalletFragmentView view) {
        this.view = view;
        // The context is read once, at construction, so the view must already be able to supply it
        // when the presenter is built.
        this.context = view.getContext2();
    }

    /**
     * 查询收入列表
     */
    public int gainPage = 1;

    public void refreshGainList() {
        // The reset makes a pull-to-refresh start over even after several load-mores, for example
        // going from page 4 back to page 1.
        gainPage = 1;
        MemberApi.queryChargeList(UserPrefs.getUserId(), gainPage, pageSize, gainType)
                .subscribe(new HttpRxObserver<QueryChargeListRes>(context, this+"queryGainList") {
                    @Override
                    public void onFail(Throwable e) {
                        // The counter needs no rollback here because it was already reset to 1
                        // before the call.
                        view.finishRefresh();
                        view.dismissDialog();
                        view.showToast6(e.getMessage());
                    }

                    @Override
                    public void onValue(QueryChargeListRes res) {
                        // The cast assumes getData returns an ArrayList.
                        ArrayList<QueryChargeListRes.DataBean> data = (ArrayList<QueryChargeListRes.DataBean>) res.getData();
                        // A null or empty first page calls showNetError and never calls
                        // replaceGainList, so the adapter keeps whatever rows it had.
                        if (ListUtils.isCollectionEmpty(data)) {
                            view.showNetError();
                        } else {
                            view.showContent();
                            view.replaceGainList(data);
                        }
                        // Runs on both branches, so the pull-down indicator always ends after a
                        // response.
                        view.finishRefresh();
                    }
                });
    }

    public void loadMoreGainList() {
        // The pre-increment moves the counter forward before the request is made, so the first
        // load-more after a refresh asks for page 2. onFail steps the counter back.
        MemberApi.queryChargeList(UserPrefs.getUserId(), ++gainPage, pageSize, gainType)
                .subscribe(new HttpRxObserver<QueryChargeListRes>(context, this+"queryGainList") {
                    @Override
                    public void onFail(Throwable e) {
                        // For example, if page 3 fails the counter returns to 2, and the next
                        // load-more asks for page 3 again.
                        gainPage--;
                        view.showToast6(e.getMessage());
                        view.finishLoadMore();
                    }

                    @Override
                    public void onValue(QueryChargeListRes res) {
                        // Stopped before the data is inspected, so the indicator ends even when
                        // the page is empty.
                        view.finishLoadMore();
                        ArrayList<QueryChargeListRes.DataBean> data = (ArrayList<QueryChargeListRes.DataBean>) res.getData();
                        // An empty page is reported as no more data, but the counter keeps its
                        // advanced value, so after an empty page 3 the next load-more asks for
                        // page 4.
                        if (ListUtils.isCollectionEmpty(data)) {
                            view.showToast6("没有更多数据了");
                        } else {
                            view.appendGainList(data);
                        }
                    }
                });
    }

    /**
     * 查询支出列表
     */
    public int payPage = 1;

    /**
     * One page size shared by both lists and by refresh and load-more alike.
     */
    public int pageSize = 10;

    public void refreshPayList() {
        // Same reset as the gain list, but on the pay list's own counter.
        payPage = 1;
        MemberApi.queryChargeList(UserPrefs.getUserId(), payPage, pageSize, payType)
                .subscribe(new HttpRxObserver<QueryChargeListRes>(context,"queryPayList") {
                    @Override
                    public void onFail(Throwable e) {
                        view.finishRefresh();
                        view.dismissDialog();
                        view.showToast6(e.getMessage());
                    }

                    @Override
                    public void onValue(QueryChargeListRes res) {
                        ArrayList<QueryChargeListRes.DataBean> data = (ArrayList<QueryChargeListRes.DataBean>) res.getData();
                        // An empty first page leaves the pay rows untouched, as on the gain side.
                        if (ListUtils.isCollectionEmpty(data)) {
                            view.showNetError();
                        } else {
                            view.showContent();
                            view.replacePayList(data);
                        }
                        view.finishRefresh();
                    }
                });
    }

    public void loadMorePayList() {
        // Mirrors loadMoreGainList: the counter is pre-incremented before the request and
        // decremented again in onFail.
        MemberApi.queryChargeList(UserPrefs.getUserId(), ++payPage, pageSize, payType)
                .subscribe(new HttpRxObserver<QueryChargeListRes>(context, this+"queryPayList") {
                    @Override
                    public void onFail(Throwable e) {
                        payPage--;
                        view.showToast6(e.getMessage());
                        view.finishLoadMore();
                    }

                    @Override
                    public void onValue(QueryChargeListRes res) {
                        view.finishLoadMore();
                        ArrayList<QueryChargeListRes.DataBean> data = (ArrayList<QueryChargeListRes.DataBean>) res.getData();
                        if (ListUtils.isCollectionEmpty(data)) {
                            view.showToast6("没有更多数据了");
                        } else {
                            view.appendPayList(data);
                        }
                    }
                });
    }
}
