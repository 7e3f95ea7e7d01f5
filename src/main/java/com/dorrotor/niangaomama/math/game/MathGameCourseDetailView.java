/*
 * Callbacks through which the course detail presenter shows the loaded detail, the purchase
 * outcome, errors and the trade credit result.
 */
package com.dorrotor.niangaomama.math.game;

import android.content.Context;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;

public interface MathGameCourseDetailView extends BabyInfoView {

    /**
     * Receives null when the detail request fails.
     */
    void showCourseDetail(PreCourseDetailBean item);

    void showBuySuccess(BuyBoxCourseBean mCourseBean);

    void showError(String errorMsg);

    void hideLoading();

    @Override
    Context getContext2();

    void showTradeCredit(QueryTradeCreditRes result);

    void showTradeFailed();
}
