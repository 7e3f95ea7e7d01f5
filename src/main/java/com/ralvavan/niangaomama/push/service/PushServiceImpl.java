/*
 * Implements the push service registered under the "/library/push" route. It covers SDK
 * initialization, registration of vendor channels and the cloud channel, account binding, and
 * turning the push channel on or off. initPushService sets up the factory that the other methods
 * reach through PushServiceFactory.getCloudPushService(). A successful cloud registration binds a
 * logged-in user, sets hasInit and applies the requested push state; a successful account bind
 * then reports device info to the backend. Failures are logged, and those at init and registration
 * are also tracked.
 */
package com.ralvavan.niangaomama.push.service;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.crypto.StringXor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.BindDeviceInfoReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.service.IPushService;
import com.dorrotor.base_lib.tracker.bean.common.CommonPushBean;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.ServiceManager;

import app.exposure2.Tracker;

@Route(path = "/library/push")
public class PushServiceImpl implements IPushService {
    /**
     * Log tag shared by every log line in this class and its callbacks.
     */
    public static String tag = "PushService";

    /**
     * Set only in the cloud registration success callback, so hasRegister returns false until that
     * asynchronous callback runs, and stays false after a failed registration.
     */
    private boolean hasInit = false;

    @Override
    public void initPushService(Application application) {
        try {
            PushServiceFactory.init(application);
            NLog.info(tag, "initPushService");
        } catch (Exception exception) {
            // An init failure is tracked and logged instead of thrown, so the caller carries on
            // without push.
            Tracker.CommonTracker.trackPush(new CommonPushBean.Builder().action("").extra("Exception = " + exception.getMessage()).build());
            NLog.info(tag, "initPushService fail = " + exception.getMessage());
        }
    }

    @Override
    public boolean hasRegister() {
        return this.hasInit;
    }

    @Override
    public void registerPushService(Context context, Application application, boolean isPush) {
        try {
            // Vendor channels are registered before the cloud channel; an exception from any of
            // them jumps to the outer catch and skips the cloud registration.
            MiPushRegister.register(context, StringXor.decode("", ""), StringXor.decode("", ""));
            HuaWeiRegister.register(application);
            OppoRegister.register(application, StringXor.decode("", ""), StringXor.decode("", ""));
            VivoRegister.register(application);
            MeizuRegister.register(application, "", "");

            // Registration finishes asynchronously; the binding and the channel state below run
            // only in the success callback.
            PushServiceFactory.getCloudPushService().register(context, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    String packName = BaseApplication.getInstance().getApplicationContext().getPackageName();
                    NLog.info(tag, packName + ",register cloudchannel success," + response + "  deviceId=" + getDeviceId());
                    try {
                        Tracker.CommonTracker.trackPush(new CommonPushBean.Builder().action("推送服务注册成功").extra(response).build());
                    } catch (Exception e) {
                        NLog.e(e);
                    }

                    // Only logged-in sessions are bound here; the account is bound by its user id.
                    if (SessionHelper.isLoggedIn()) {
                        bindPushAccount(SessionHelper.getUserId());
                    }
                    hasInit = true;
                    // isPush is captured from the registerPushService argument, so the requested
                    // channel state is applied only after registration succeeds.
                    openPush(isPush);
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    NLog.info(tag, "register cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
                    Tracker.CommonTracker.trackPush(new CommonPushBean.Builder().action("").extra("errorCode = " + errorCode + " -> errorMessage = " + errorMessage).build());
                }
            });
        } catch (Exception exception) {
            Tracker.CommonTracker.trackPush(new CommonPushBean.Builder().action("").extra("Exception = " + exception.getMessage()).build());
            NLog.info(tag, "register PushService fail = " + exception.getMessage());
        }
    }

    /**
     * Left empty; SDK setup happens in initPushService.
     */
    @Override
    public void init(Context context) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void bindPushAccount(Long userId) {
        // Returns without binding when the SDK reports no device id, and nothing in this class
        // retries later.
        if (TextUtils.isEmpty(getDeviceId())) {
            return;
        }
        try {
            // The two steps are chained: on a successful account bind, bindDeviceInfo sends the
            // device info to the backend, and on failure only a log line is written.
            PushServiceFactory.getCloudPushService().bindAccount(String.valueOf(userId), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    NLog.info(tag, "bindAccount : " + response + "   userId=" + String.valueOf(userId));
                    bindDeviceInfo(userId);
                }

                @Override
                public void onFailed(String s, String s1) {
                    NLog.info(tag, "bindAccount : " + s + "" + s1);
                }
            });
        } catch (Exception e) {
            NLog.e(e);
        }

    }

    @Override
    public void unBindPushAccount() {
        // Uses the same device-id guard as bindPushAccount; the unbind outcome is only logged.
        if (TextUtils.isEmpty(getDeviceId())) {
            return;
        }
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                NLog.log(tag, "unBindAccount : " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                NLog.log(tag, "unBindAccount : " + errorCode + "" + errorMessage);
            }
        });
    }

    /**
     * Sends the user id together with the package name and suffix from AppUtils to the user
     * service. The request uses RxHelper's schedulers, and only failures are handled, by logging.
     */
    private void bindDeviceInfo(Long userId) {
        String qudao = AppUtils.getPackageNameWithSuffix(BaseApplication.getInstance().getApplicationContext());

        ServiceManager.getInstance().getUserService().bindDeviceInfo(new BindDeviceInfoReq(userId, qudao))
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<VoidResponse>("bindDeviceInfo") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }
                });

    }

    @Override
    public void openPush(boolean isPush) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // true turns the push channel on and false turns it off; both are asynchronous, and
        // failures are only logged.
        if (isPush) {
            pushService.turnOnPushChannel(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    NLog.info(tag, "" + s);
                    // The notification channel is created only after the push channel has been
                    // turned on.
                    BaseApplication.getInstance().createNotificationChannel();
                }

                @Override
                public void onFailed(String s, String s1) {
                    NLog.info(tag, "打开推送失败" + s1);
                }
            });
        } else {
            pushService.turnOffPushChannel(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    NLog.info(tag, "" + s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    NLog.info(tag, "" + s1);
                }
            });
        }
    }

    @Override
    public String getDeviceId() {
        // Read from the SDK on every call, not cached; the binding guards test this value for
        // emptiness.
        return PushServiceFactory.getCloudPushService().getDeviceId();
    }

}
