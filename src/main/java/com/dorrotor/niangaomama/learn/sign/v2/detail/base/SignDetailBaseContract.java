/*
 * Pairs the two halves of a model-view-presenter split for the sign-in activity detail screen.
 * IPresenter loads activity, sign status, calendar, payment and make-up card data, and performs
 * the user actions: using a make-up card, giving up the activity and taking a reward. IView
 * receives the results as view updates, dialogs, a card list and toast messages.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.base;

import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;

import java.util.List;

public class SignDetailBaseContract {

    public interface IView {

        void updateMissionView(boolean isAllowMission, boolean isMissionPass, boolean isJoined);
        void updateSignCalendarView(List<MissionCalendarBean> missionCalendarBeanList);

        void showMissionCompleteDialog();

        void showRuleDialog();
        //成功打卡补卡后的回调
        void compensateSignSuccess();

        void giveUpActivitySuccess();


        void showSignCardList(List<PageQueryCompensateCardRes.CardBean> complementCardList);
        /**
         * 领取红包成功
         */
        void takeRewardSuccess();
        /**
         * Receives the id of the reward just taken together with the activity type, so the dialog
         * can be styled per activity.
         */
        void showRewardTakeSuccessDialog(long rewardId, int signActivityType);

        void toastMsg(String msg);
    }

    public interface IPresenter {

        //刷新活动数据
        void refreshData();

        //打卡状态信息
        void updateGetInfo();

        //月历打卡信息
        void updateCalendar();

        //付费状态信息
        void obtainPayInfo();

        //查询补签卡
        void pageQueryCompensateCard();

        //使用补卡
        void compensateSign(String missionId,long clockDate);

        //放弃活动
        void giveUpActivity(long userActivityId, long missionId);

        //领取红包
        void takeReward(long id, SignActivityRewardBean signActivityRewardBean);

        /**
         * Takes month before year, while getSignCalendarBean takes year before month, so keep the
         * argument order straight when wiring the two together.
         */
        void onCalendarChange(int month, int year);

        void updateSubscriptionId(long subscriptionId);

        //获取月历上的任务打卡信息
        List<MissionCalendarBean> getSignCalendarBean(int year,int month);
    }
}
