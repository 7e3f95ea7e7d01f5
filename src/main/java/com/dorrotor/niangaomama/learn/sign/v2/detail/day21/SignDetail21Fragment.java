/*
 * Fills the 21-day challenge detail screen directly on SignDetailBaseFragment, without the
 * cash-back layer. onViewCreated sets the green theme, the calendar mode and the static texts, and
 * hides the certificate. loadData then writes the streak, opportunity and reward values from
 * activityDetail and decides whether the bottom bar shows. Reward taps either call
 * presenter.claimReward or show a toast, and each click hook reports a fixed label through
 * SignTracker's 21-day methods.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.day21;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.niangaomama.learn.sign.SignRewardMapper;
import com.dorrotor.niangaomama.learn.sign.SignTracker;
import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;
import com.dorrotor.niangaomama.learn.sign.v2.detail.base.SignDetailBaseFragment;
import com.ralvavan.niangaomama.R;

/**
 * <p>
 * 21天挑战自定义的类
 *
 */
public class SignDetail21Fragment extends SignDetailBaseFragment {

    @Override
    public void loadData() {
        // The calendar summary gets the raw activity status plus the consecutive-day count, and
        // the opportunity count is formatted into a string resource for the extra text.
        calendarSummary.setCashBackState(activityDetail.getActivityStatus());
        calendarSummary.setSignDays(activityDetail.getConsecutiveTimes());
        String opp = String.format(getString(R.string.learn_sign_21_list_opportunity), activityDetail.getOpportunity());
        calendarSummary.setAddTwoText(opp);

        missionView.setNoticeOne("每天完成2个小任务");
        missionView.setNoticeTwo("连续21天，得超值奖学金");
        // The reward description formats the success count and the opportunity count into one
        // string resource, and SignRewardMapper builds the reward items from the same
        // activityDetail.
        rewardsView.setDesc(String.format(getString(R.string.learn_sign_reward_21_notice), activityDetail.getSuccessTimes(), activityDetail.getOpportunity()));
        rewardsView.setRewards(SignRewardMapper.buildRewardList(activityDetail));

        // The bar shows only when enabled is set and the detail asks for the activity list; in
        // both other branches it is GONE.
        if (enabled) {
            if (activityDetail.isNeedActivityList()) {
                bottomOperate.setVisibility(View.VISIBLE);
                bottomOperate.setDescText("放弃挑战后 当前打卡进度将会失效");
                // The zone shows only for status 2 when isOnlyActivity is false; for example,
                // status 2 with isOnlyActivity true hides it.
                bottomOperate.setZoneVisible(!activityDetail.isOnlyActivity() && activityDetail.getActivityStatus() == 2);
            } else {
                bottomOperate.setVisibility(View.GONE);
            }
        } else {
            bottomOperate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBeforeBottomDialog() {
        SignTracker.trackElementClick21Days("放弃当前挑战");
    }

    @Override
    public int getSignType() {
        return 1;
    }

    @Override
    public void onOtherActivityClick() {
        SignTracker.trackElementClick21Days("查看其它活动");
    }

    @Override
    public void onMissionPrimaryClick() {
        SignTracker.trackElementClick21Days("去分享");
    }

    @Override
    public void onMissionSecondaryClick() {
        SignTracker.trackElementClick21Days("去打卡");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topLayout.setBackgroundResource(R.drawable.learn_sign_detail_top_bg_21);
        setTopTag(R.drawable.learn_user_activity_detail_21);
        infoView.setRuleTextColor(getResources().getColor(R.color.base_90BE2D));
        infoView.setRuleArrow(R.drawable.learn_sign_activity_arrow_21);

        // View type 1 and the hidden add section fit this screen's summary, which shows only the
        // consecutive-day streak.
        calendarSummary.setViewType(1);
        calendarSummary.setTitleText("- 已经连续签到 -");
        calendarSummary.setAddSectionVisible(false);
        calendarSummary.setMyCardTextColor(getResources().getColor(R.color.base_90BE2D));
        calendarSummary.setMyCardArrow(R.drawable.learn_sign_activity_arrow_21);

        missionViewV2.setDuration("");
        missionViewV2.setDotColor(getResources().getColor(R.color.base_90BE2D));
        missionViewV2.setText1("每天打卡记录，坚持21天，得超值奖学金");
        // The certificate view is hidden here, so this screen never shows a certificate image.
        certificateView.setVisibility(View.GONE);

        SignTracker.trackPageView("21天");
        calendarBg.setBackgroundResource(R.drawable.learn_reward_list_item_calendar_bg_21);
    }

    @Override
    public void onCompensateCardsUpdated() {
        SignTracker.trackElementClick21Days("我的补签卡");
    }

    @Override
    public void updateButtonState(boolean onGoing, boolean done, boolean missEd) {
        // The mission button is enabled only while onGoing is true and the activity status is 2;
        // done and missEd pass through unchanged.
        boolean enable = onGoing && activityDetail.getActivityStatus() == 2;
        missionView.setMissionState(enable, done, missEd);
    }

    @Override
    public void onRewardTake(SignActivityRewardBean bean) {
        // A claim is sent only when activityDetail exists, the bean has a take opportunity above 0
        // and its status is 1. Status 2 shows the already-claimed toast, other statuses with
        // opportunities do nothing, and zero or fewer opportunities show the used-up toast.
        if (activityDetail != null) {
            if (bean.getTakeOpportunity() > 0) {
                if (bean.getStatus() == 1) {
                    presenter.claimReward(activityDetail.getActivityId(), bean);
                } else if (bean.getStatus() == 2) {
                    ToastUtils2.showDefaultToast("你已经领取");
                }
            } else {
                ToastUtils2.showDefaultToast("领取资格已用完");
            }
        } else {
            ToastUtils2.showDefaultToast("暂无资格");
        }
    }

}
