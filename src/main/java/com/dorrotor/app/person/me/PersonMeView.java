/*
 * Screen contract that PersonMePresenter drives: each method receives one result, either data to
 * display, a message, or a navigation target chosen by routeMathCourse, while getContext2 from
 * ContextProvider supplies the context for the presenter's request observers.
 */
package com.dorrotor.app.person.me;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.bean.MathLevelSelectBean;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;

public interface PersonMeView extends ContextProvider {
    void showPersonMe(PersonMeBean bean);

    void openGiftPackage(long orderNo, long courseId);

    void openAddressPage(long courseId);

    void openMathGame(long courseId);

    void openCourseDetail(long courseId);

    void showMathLevelSelect(MathLevelSelectBean levelSelectBean);

    void showToast(String text);

    void showError(String text);

    void showMessageCount(int integer);

    void showShopCartCount(int integer);

    void showCouponCount(int couponNum);

    void showRebateAmount(long realAmount);

    void showRedPacket(QueryFissRedPacketRes res);
}
