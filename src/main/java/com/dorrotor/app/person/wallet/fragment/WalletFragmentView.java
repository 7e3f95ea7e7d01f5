/*
 * Callbacks that WalletFragmentPresenter drives: refresh and load-more indicators, toasts, and
 * replace or append for the gain and pay lists. getContext2 is redeclared from BabyInfoView and is
 * read once, by the presenter's constructor.
 */
package com.dorrotor.app.person.wallet.fragment;

import android.content.Context;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.QueryChargeListRes;

import java.util.ArrayList;

public interface WalletFragmentView extends BabyInfoView {
    void showToast6(String message);

    void finishRefresh();

    @Override
    Context getContext2();

    void replaceGainList(ArrayList<QueryChargeListRes.DataBean> data);

    void appendGainList(ArrayList<QueryChargeListRes.DataBean> data);

    void finishLoadMore();

    void replacePayList(ArrayList<QueryChargeListRes.DataBean> data);

    void appendPayList(ArrayList<QueryChargeListRes.DataBean> data);
}
