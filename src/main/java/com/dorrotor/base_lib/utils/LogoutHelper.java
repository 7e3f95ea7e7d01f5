/*
 * Signs the user out in two stages. requestLogout sends the stored token, user id and terminal
 * name to the server, and runs performLogout only when the server answers with code 10000.
 * performLogout clears local login state: membership flag, analytics user, cookies, push binding,
 * user data and live data. It also posts a logged-out event, releases the audio player and can
 * open the guest add-user screen. On each path it reports once through the optional
 * LogoutCallback.
 */
package com.dorrotor.base_lib.utils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.LogoutReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.service.IPushService;
import com.dorrotor.base_lib.utils.nlog.NLog;

import analytics.SensorsTracker;
import app.ServiceManager;
import app.dialog.LoadingDialog;
import app.eventbus.EventBusHelper;
import events.LogStateEvent;
import app.guest.GuestNavigator;
import app.guest.LoginGuard;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutHelper {
    public interface LogoutCallback {
        void onResult(boolean success);
    }

    public static void logout(LogoutCallback callback, boolean addUser) {
        // Runs only the local cleanup; no request is sent to the server.
        LogoutHelper.performLogout(callback, addUser);
    }

    public static void navigateToLogin() {
        // Opens the default main home route; it also serves as the follow-up action after the
        // guest add-user screen.
        RouteNavigator.buildDefaultMainHome().navigation();
    }

    public static void requestLogout(boolean addUser, LogoutCallback callback) {
        LogoutReq logoutReq = new LogoutReq();
        String accessToken = UserPrefs.getAccessToken(BaseApplication.getInstance().getApplicationContext(), "");
        logoutReq.setAccessToken(accessToken);
        logoutReq.setUserId(UserPrefs.getUserId(BaseApplication.getInstance().getApplicationContext()));
        String terminal = AppUtils.getPackageNameWithSuffix(BaseApplication.getInstance().getApplicationContext());
        logoutReq.setTerminal(terminal);
        // The loading dialog is dismissed on every outcome, whether the response succeeds, fails
        // or the call errors out.
        ServiceManager.getInstance().getAlbumService().logout(logoutReq).enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(@NonNull Call<VoidResponse> call, @NonNull Response<VoidResponse> response) {
                LoadingDialog.dismissLoading();
                // An HTTP error status or an empty body counts as failure: a toast is shown and no
                // local cleanup runs.
                if (!response.isSuccessful()) {
                    ToastUtils2.showDefaultToast("退出登录失败");
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }

                VoidResponse res = response.body();
                if (res == null) {
                    ToastUtils2.showDefaultToast("退出登录失败");
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }

                int code = res.getCode();
                // Only code 10000 leads to the local logout, and the callback then receives its
                // result from performLogout.
                if (10000 == code) {
                    LogoutHelper.logout(callback, addUser);
                } else {
                    // For any other code the local state is left as it is, yet the callback
                    // reports true for 11991019 or 31001011 and false for every other code.
                    RxHelper.handleErrorCode(code, false);
                    if (callback != null) {
                        callback.onResult(11991019 == code || 31001011 == code);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<VoidResponse> call, @NonNull Throwable t) {
                LoadingDialog.dismissLoading();
                ToastUtils2.showDefaultToast("网络开小差,请稍后重试");
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    public static void performLogout(LogoutCallback callback, boolean addUser) {
        try {
            // These steps run in this order inside one try block, so an exception stops every
            // later step and the callback receives false.
            MemberPrefs.MemberState.setMember(false);
            SensorsTracker.getInstance().logout2();
            CookieUtils.clearLoginCookies();
            // Both services are looked up through ARouter and may be absent, which is why each one
            // is null-checked.
            IPushService pushService = ARouter.getInstance().navigation(IPushService.class);
            if (pushService != null) {
                pushService.unBindPushAccount();
            }
            EventBusHelper.post(new LogStateEvent(false));
            UserPrefs.clearUserData(BaseApplication.getInstance().getApplicationContext());
            BaseApplication.getInstance().getUserLiveData().clearLiveData();
            IAppService appService = ARouter.getInstance().navigation(IAppService.class);
            if (appService != null) {
                appService.releaseAudioPlayer();
            }

            // With guest mode on, the add-user screen opens and the same runnable is registered
            // for both cancel and success, so either outcome returns to the main home.
            if (addUser && GuestNavigator.INSTANCE.isEnabled()) {
                Runnable runnable = () -> navigateToLogin();
                LoginRouter.buildGuestAddUser().navigation();
                LoginGuard.getInstance().addCancelAction(runnable);
                LoginGuard.getInstance().addSuccessAction(runnable);
            }

            // The callback fires right after navigation is started, not when the add-user screen
            // closes.
            if (callback != null) {
                callback.onResult(true);
            }
        } catch (Exception e) {
            NLog.e(e);
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
