/*
 * Chain node that shows the credit-gain dialog to a logged-in user with a positive stored credit
 * value, zeroing that value first so the dialog shows once. When the user is logged out, or the
 * value is zero or less, it passes to the next node instead.
 */
package com.ralvavan.niangaomama.pop;

import android.app.Activity;

import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.widget.GainIntegralDialogUtil;

public class GainIntegralPopChain extends AbstractPopChain {
    private final Activity activity;

    public GainIntegralPopChain(Activity activity) {
        this.activity = activity;
    }

    /**
     * 检查弹框-积分
     */
    @Override
    public void checkPop() {
        showGainIntegralView();
    }

    /**
     * 显示积分弹框
     */
    private void showGainIntegralView() {
        if (!LoginUtils.isLogin()) {
            executeNext();
            return;
        }
        int creditValue = LoginUtils.getLoginCreditValue();
        if (creditValue > 0) {
            LoginUtils.setLoginCreditValue(0);
            //弹出积分
            GainIntegralDialogUtil.showGainIntegralDialog(activity, 1, creditValue);
        } else {
            executeNext();
        }
    }
}
