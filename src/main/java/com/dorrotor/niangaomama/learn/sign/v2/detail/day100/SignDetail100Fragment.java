/*
 * Sets up the cash-back sign-in detail screen for the 100-day challenge. loadData lets the base
 * class fill the screen first, then picks a certificate image from the activity status and sets
 * the give-up notice. Each click hook and the page view report a fixed label through SignTracker's
 * 100-day methods. The sign type 3 from getSignType is also the type passed when routing to the
 * certificate page.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.day100;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.niangaomama.learn.sign.SignTracker;
import com.dorrotor.niangaomama.learn.sign.v2.detail.base.SignDetailCashBackFragment;
import com.ralvavan.niangaomama.R;

import java.util.List;

/**
 * <p>
 * 100天挑战自定义的类
 *
 */
public class SignDetail100Fragment extends SignDetailCashBackFragment {

    @Override
    public void loadData() {
        // This runs before the lines below, so they overwrite any certificate image or notice text
        // the base class sets.
        super.loadData();
        // Status 3 selects the end certificate image; every other status, including 2, gets the
        // start image.
        if (activityDetail.getActivityStatus() == 3) {
            certificateView.setCertificateImg(R.drawable.learn_sign_100_certificate_end);
        } else {
            certificateView.setCertificateImg(R.drawable.learn_sign_100_certificate_start);
        }
        bottomOperate.setDescText("放弃挑战后不可再次参与100天陪娃挑战");

    }

    @Override
    public void setBarrageList(List<BarrageListItemBean> list) {
        // The received list goes to the flipper unchanged; only the flag varies, and it is true
        // while DateTimeUtils reports the 100-day span from the fixed date string as not expired.
        boolean showFlip = !DateTimeUtils.isExpiredDaysFromString(100, "2019-03-22");
        flipperView.showItemsWithFlag(showFlip, list);
    }

    @Override
    public void onBeforeBottomDialog() {
        SignTracker.trackElementClick100Days("放弃当前挑战");
    }

    @Override
    public int getSignType() {
        return 3;
    }

    @Override
    public void showCertificate(int status, String tag, String nickName, String username, boolean surprise) {
        // The type argument 3 equals getSignType, so the certificate page is opened for the same
        // challenge type.
        LearnRouter.buildCertificateWithType(status, tag, nickName, username, 3, surprise)
                .navigation();
    }

    @Override
    public void onOtherActivityClick() {
        SignTracker.trackElementClick100Days("查看其它活动");
    }

    @Override
    public void onMissionPrimaryClick() {
        SignTracker.trackElementClick100Days("去分享");
    }

    @Override
    public void onMissionSecondaryClick() {
        SignTracker.trackElementClick100Days("去打卡");
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        infoView.setRuleTextColor(getResources().getColor(R.color.base_84A6FF));
        SignTracker.trackPageView("100天");
    }
}
