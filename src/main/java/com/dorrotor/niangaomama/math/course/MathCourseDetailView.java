/*
 * Callbacks through which MathCourseDetailPresenter shows detail, trade, purchase and credit
 * results; getContext2 is read once when the presenter is built.
 */
package com.dorrotor.niangaomama.math.course;

import android.content.Context;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.bean.TrailCampSubscribeInfo;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;

public interface MathCourseDetailView extends BabyInfoView {
    @Override
    Context getContext2();

    void showError(String message);

    /**
     * Receives an empty string or null when there is no specific message.
     */
    void showErrorTip(String message);

    /**
     * Receives two nulls after a failed or empty detail load, so implementations have to handle
     * null.
     */
    void showCourseInfo(PreCourseDetailBean courseDetail, TrailCampSubscribeInfo trailInfo);

    void showUnpaidTrade();

    void showNoUnpaidTrade();

    void showBuyResult(BuyBoxCourseBean buyBoxCourseBean);

    void showCredit(QueryTradeCreditRes queryTradeCreditRes);

    void showNoCredit();
}
