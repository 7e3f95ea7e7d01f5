/*
 * Defines the login screen's view and presenter contract. The presenter reads the phone number and
 * code from the view and pushes back countdown ticks, button states and phone-binding results
 * through it.
 */
package com.dorrotor.app.login.login.contract;

import android.app.Activity;

import com.dorrotor.app.login.base.LoginBaseContract;
import com.dorrotor.base_lib.net.res.BindResultRes;

public interface LoginContract {

    interface View extends LoginBaseContract.View {

        void setAccount(String account);

        String getAccount();

        String getLoginCode();

        void changeCodeEditFocus(boolean hasFocus);

        void onCountDownTick(long millisUntilFinished);

        void onCountDownFinish();

        //验证码的登录按钮是否可以进行点击
        void enableLoginStyle(boolean enable);

        //验证码的获取按钮是否可以进行点击
        void enableGetCode(boolean enable);

        /**
         * Can receive null when the bind request fails with one specific server code, so
         * implementations must handle a null result.
         */
        void updateDialogUI(BindResultRes bindResultRes);

        void dialogDismiss();
    }

    interface Presenter extends LoginBaseContract.Presenter {

        void getLoginCode();

        void accountLogin();

        void bindPhone(Activity activity, String position);

        void onMergeSuccess(BindResultRes bindResultRes);
    }
}
