/*
 * Calls a sign detail screen makes into its presenter: load and refresh data, claim rewards,
 * compensate dates, submit Alipay info and set the join time. getMissionsByMonth returns one
 * month's mission entries directly.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.base;

import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;

import java.util.List;

public interface SignDetailPresenter {
    void updateActivityPeriod(long subscriptionId, long joinTime);

    void claimReward(long activityId, SignActivityRewardBean referencesBean);

    List<MissionCalendarBean> getMissionsByMonth(int year, int month);

    void loadActivityData();

    void submitAlipayInfo(String alipayNo, long subscriptionId);

    void setJoinTime(long joinTime);

    void compensateForDate(int year, int month);

    void refreshView();
}
