/*
 * Dialog base class that, every time it is dismissed, checks a stored login credit value. If the
 * value is positive, it resets the value to 0 and shows the gain-integral dialog with that amount
 * on the activity behind this dialog's context.
 */
package com.dorrotor.base_lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.widget.GainIntegralDialogUtil;

public class BasePopDialog extends Dialog {
    public BasePopDialog(@NonNull Context context) {
        super(context);
    }

    public BasePopDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BasePopDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        // The parent dismiss runs first, so the integral dialog opens only after this one has
        // closed.
        super.dismiss();
        showGainIntegralView();
    }

    /**
     * 显示登录获取积分弹窗
     */
    private void showGainIntegralView() {
        int loginCreditValue = LoginUtils.getLoginCreditValue();
        // Resetting to 0 before showing means the credit is shown once, even if several dialogs
        // are dismissed.
        if (loginCreditValue > 0) {
            //处理完成后重置为0
            LoginUtils.setLoginCreditValue(0);
            //显示登录获取积分的信息提示框
            GainIntegralDialogUtil.showGainIntegralDialog(ActivityUtils.getActivity(getContext()), 1, loginCreditValue);
        }
    }
}
