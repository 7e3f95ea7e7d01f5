/*
 * Shows the three-order gift popup at most once per calendar day, for a logged-in user who is not
 * a mall new user. process fetches gift info for the user id, checks the first entry of the list
 * and hands it to showGiftPop, which compares the stored last-shown time with today. Every
 * rejected case passes control to the next link, and showing the dialog ends the chain.
 */
package com.ralvavan.niangaomama.pop;

import androidx.appcompat.app.AppCompatActivity;

import api.CouponApi;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftInfoRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import java.util.ArrayList;
import java.util.Date;

import mall.dorrotor.com.pay.result2.pop.threeorder.ThreeOrderGiftDialog;

public class ThreeOrderGiftPopChain extends PopChain {

    public final AppCompatActivity activity;

    public ThreeOrderGiftPopChain(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void process() {
        //未登录，不显示弹窗
        if (!UserPrefs.isLogin()) {
            passToNext();
            return;
        }

        CouponApi.getInstance().fetchThreeOrderGiftInfo(UserPrefs.getUserId())
                .subscribe(new HttpRxObserver<ArrayList<ThreeOrderGiftInfoRes>>(activity, this + "checkPop") {
                    @Override
                    public void onFail(Throwable e) {
                        e.printStackTrace();
                        passToNext();
                    }

                    @Override
                    public void onValue(ArrayList<ThreeOrderGiftInfoRes> giftInfoResList) {

                        // Only the first entry counts: the list must be non-empty, its first
                        // element non-null, its activity valid and its activity VO must allow the
                        // home popup, tested in that order so each call runs only after the
                        // previous test has passed.
                        boolean showPop = giftInfoResList != null && !CollectionUtils.isCollectionEmpty(giftInfoResList)
                                && giftInfoResList.get(0) != null
                                && giftInfoResList.get(0).isThreeOrderGiftActivityValid()
                                && giftInfoResList.get(0).getActivityVO().showPopHome();
                        //不是新用户且满足活动条件才弹窗
                        if (UserPrefs.isMallNewUser(true) || !showPop) {
                            passToNext();
                            return;
                        }

                        showGiftPop(giftInfoResList.get(0));
                    }
                });
    }

    /**
     * 显示大礼包弹窗
     */
    public final void showGiftPop(ThreeOrderGiftInfoRes infoRes) {
        long dialogShowTime = UserPrefs.getThreeOrderGiftPopMallHomeTime(activity);
        //同一天不再弹窗
        if (DateTimeUtils.isSameDayDate(new Date(dialogShowTime), new Date(System.currentTimeMillis()))) {
            passToNext();
            return;
        }

        ThreeOrderGiftDialog threeOrderGiftDialog = new ThreeOrderGiftDialog(activity, infoRes, true);
        threeOrderGiftDialog.show();
        // The time is stored right after show, so a second call on the same day passes on.
        UserPrefs.setThreeOrderGiftPopMallHomeTime(activity, System.currentTimeMillis());
    }
}
