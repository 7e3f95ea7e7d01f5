/*
 * Presenter and view roles for linking a phone number and a WeChat account to the user. The
 * presenter starts binds, merges and account changes. The view redraws the bind dialog from
 * BindResultRes or QueryUserInfoRes, navigates onward and shows messages.
 */
package com.dorrotor.app.person.bind;

import android.content.Context;

import com.dorrotor.base_lib.bind.LoginCallbackManager;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.net.res.QueryUserInfoRes;
import com.dorrotor.base_lib.widget.bind.BindPhoneOrWxHelper;

public interface BindWxAndPhoneContract {

    interface Presenter {

        void onMergeSuccess(BindResultRes data);

        void bindPhone(LoginCallbackManager.Listener listener);

        void init();

        void bindWechat(BindPhoneOrWxHelper.BindResultCallback listener);

        void changePhoneAccount();

        void changeWechatAccount();
    }

    interface View {

        void updateDialogUI(BindResultRes data);

        void dialogDismiss();

        void openAddBabyInfoPage();

        void openHomeMainPage();

        void toast(String msg);

        Context getViewContext();

        void updateView(QueryUserInfoRes queryUserInfoRes);
    }

}
