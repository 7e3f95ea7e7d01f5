/*
 * Shows the sign-in points result once after login: a logged-in user with a positive stored credit
 * value gets the dialog and the chain stops there; otherwise control passes to the next link.
 */
package com.ralvavan.niangaomama.pop;

import android.app.Activity;

import app.dialog.IntegralDialogHelper;

import com.dorrotor.base_lib.utils.UserPrefs;

/**
 * 积分弹窗
 */
public class CouponPopChain extends PopChain {

    public final Activity activity;

    public CouponPopChain(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void process() {
        showCoupon();
    }

    public final void showCoupon() {
        if (!UserPrefs.isLogin()) {
            passToNext();
            return;
        }
        //签到提示
        int value = UserPrefs.getLoginCreditValue();
        if (value > 0) {
            // The value is cleared before showing, so the same credit is not shown twice.
            UserPrefs.setLoginCreditValue(0);
            //签到弹窗
            IntegralDialogHelper.showIntegralResult(activity, 1, value);
        } else {
            passToNext();
        }
    }

}
