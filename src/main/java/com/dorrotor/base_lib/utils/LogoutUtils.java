/*
 * Logs the user out on the server and then clears local login state. logout sends a LogoutReq
 * holding the stored access token, user id and terminal through Retrofit's enqueue, and stops the
 * progress dialog on every outcome. On result code 10000 it calls onLogout; every other outcome is
 * reported to the optional ILogoutListener. onLogout resets the member flag, analytics, cookies,
 * push binding, login data, user LiveData and the audio player, posts a LoginStatusEvent,
 * optionally routes to a login screen, and reports success last.
 */
package com.dorrotor.base_lib.utils;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.base.tourist.GuestFollowup;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.status.LoginStatusEvent;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.LogoutReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.service.IPushService;
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;
import com.dorrotor.base_lib.widget.ProgressDialogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutUtils {

    /**
     * Receives false on any failure and true once local cleanup finishes. It also receives true
     * for two specific server result codes, in which case no local cleanup runs here.
     */
    public interface ILogoutListener {
        void onLogout(boolean success);
    }

    public static void logout(boolean isJumpLogin, ILogoutListener logoutListener) {
        LogoutReq logoutReq=new LogoutReq();
        // Token, user id and terminal are read before the request is sent, while the login data is
        // still stored; onLogout clears that data only later.
        logoutReq.setAccessToken(LoginUtils.getAccessToken(BaseApplication.get().getApplicationContext(), ""));
        logoutReq.setUserId(LoginUtils.getUserId(BaseApplication.get().getApplicationContext()));
        logoutReq.setTerminal(AppUtils.getTerminal(BaseApplication.get().getApplicationContext()));
        ServiceFactory.getServiceFactory().getAccountService().logout(logoutReq).enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(Call<VoidResponse> call, Response<VoidResponse> response) {
                ProgressDialogUtil.stopLoad();
                // A non-2xx HTTP status and a missing body are both treated as failure: a toast is
                // shown, the listener gets false, and no local cleanup runs.
                if (response.isSuccessful() == false) {
                    ToastUtils.toast("退出登录失败");
                    if(logoutListener!=null){
                        logoutListener.onLogout(false);
                    }
                    return;
                }
                VoidResponse voidResponse = response.body();
                if (null == voidResponse) {
                    ToastUtils.toast("退出登录失败");
                    if(logoutListener!=null){
                        logoutListener.onLogout(false);
                    }
                    return;
                }
                int resultCode = voidResponse.getCode();
                if (10000 == resultCode) {
                    onLogout(logoutListener, isJumpLogin);
                } else {
                    // Other result codes go to RxHelper.logoutIfNeed. The listener gets true only
                    // for 11991019 or 31001011 and false for anything else, and onLogout is not
                    // called on this path.
                    RxHelper.logoutIfNeed(resultCode, false);
                    if(logoutListener!=null){
                        logoutListener.onLogout(11991019 == resultCode || 31001011 == resultCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<VoidResponse> call, Throwable t) {
                // A network error shows a toast and leaves local login state untouched.
                ProgressDialogUtil.stopLoad();
                ToastUtils.toast("网络开小差,请稍后重试");
                if(logoutListener!=null){
                    logoutListener.onLogout(false);
                }
            }
        });
    }

    /**
     * Can also be called directly to clear local state without a server call. The steps run in
     * order inside one try block, so an exception in any step skips every later step, including
     * navigation, and reports false to the listener.
     */
    public static void onLogout(ILogoutListener logoutListener, boolean isJumpLogin) {
        try {
            /*退出登录成功*/
            SharePreferenceUtils.Member.saveMember(false);

            SensorsDataMgr.getInstance().logout();

            WebViewCookieUtils.clearLoginInfoCookie(BaseApplication.get().getApplicationContext());
            //解绑推送账号
            IPushService pushService = ARouter.getInstance().navigation(IPushService.class);
            if (null != pushService) {
                pushService.unBindPushAccount();
            }
            EventBusX.post(new LoginStatusEvent(false));
            LoginUtils.logoutClear(BaseApplication.get().getApplicationContext());
            BaseApplication.get().getUserLiveData().clearLiveData();
            //退出登录时立即释放音频播放器
            IAppService service = ARouter.getInstance().navigation(IAppService.class);
            if (null != service) {
                service.releaseAudioPlayer();
            }
            // In guest mode the new login screen opens, and the same runnable, which routes to the
            // main home page, is queued for both success and failure, so either outcome ends on
            // the home page.
            if (isJumpLogin) {
                if (GuestEngine.INSTANCE.isOpenGuest()) {
                    Runnable runnable = () -> {
                        ARouterEx.App.skipToMainHomeActivity().navigation();
                    };
                    ARouterEx.Login.skipToLoginNew().navigation();
                    GuestFollowup.forUser().addSuccessTask(runnable);
                    GuestFollowup.forUser().addFailTask(runnable);
                } else {
                    // NEW_TASK plus CLEAR_TASK clears the existing task, so Back cannot return to
                    // screens from the logged-out session.
                    ARouterEx.Login.skipToLoginPage().withFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                }
            }
            // Success is reported only after all cleanup steps have run and any navigation has
            // been started.
            if(logoutListener!=null){
                logoutListener.onLogout(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(logoutListener!=null){
                logoutListener.onLogout(false);
            }
        }
    }
}
