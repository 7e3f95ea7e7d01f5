/*
 * Wraps the Sensors Analytics SDK behind one lazily created singleton, with the isON switch gating
 * most calls. init configures and starts the SDK, registers shared properties, binds the logged-in
 * user id or resets the anonymous id, then marks the SDK ready and replays the events that track
 * queued before that point. The register methods push login, parenting-stage, membership and role
 * values as super properties. useNetWork switches the flush network policy, delaying the
 * switch-off by 15 seconds through an Rx timer that a later call can cancel.
 */
package com.dorrotor.base_lib.tracker.sensordata;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.jsbridge.webview.IWebView;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataMgr {
    public static final String LOG_TAG = "SensorsDataMgr";

    /**
     * Master switch: when false, every public instance method except showUpWebView returns at once
     * without touching the SDK.
     */
    public boolean isON = true;

    /**
     * Created on the first track call made before init and set back to null once replayed, so it
     * is null both before any queueing and after init.
     */
    private ArrayList<Pair<String, JSONObject>> cacheEventList;//缓存在sdk初始化之前的埋点事件

    private SensorsDataMgr() {
    }

    /**
     * The JVM initialises this holder, and so builds the single instance, on the first getInstance
     * call; class-initialisation locking makes that happen once.
     */
    private static class SensorsDataMgrInstanceHolder {
        public static final SensorsDataMgr instance = new SensorsDataMgr();
    }

    public static SensorsDataMgr getInstance() {
        return SensorsDataMgrInstanceHolder.instance;
    }

    /**
     * Set only after every earlier step of init ran without throwing; until then track queues
     * events and useNetWork does nothing.
     */
    public boolean isSensorsSdkInit = false;

    /**
     * Super properties are registered before login and before the queue is replayed, so replayed
     * events already carry them. Any exception is caught and printed, which leaves
     * isSensorsSdkInit false so later events keep queueing.
     */
    public void init(Context context, boolean isSAEnableLog) {
        if (!isON) {
            return;
        }

        try {
            SAConfigOptions saConfigOptions = new SAConfigOptions(AppUrlAddress.getApiSAServer());

            //自动采集的事件类型
            saConfigOptions.setAutoTrackEventType(15);
            saConfigOptions
                    .enableHeatMap(true)
                    .enableJavaScriptBridge(false)//h5对接
                    .enableLog(isSAEnableLog);
            saConfigOptions.enableVisualizedAutoTrack(true);
            SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
            //初始化之后立即注册通用属性
            registerSuperProperties();

            // A logged-in user is bound by id through login; a visitor gets the anonymous id reset
            // instead.
            if (LoginUtils.isLogin()) {
                login(LoginUtils.getUserId());
            } else {
                //未登录用户重置匿名id
                SensorsDataAPI.sharedInstance().resetAnonymousId();
            }
            // The flag is set before the replay so events tracked from now on go straight to the
            // SDK instead of into the list being drained.
            isSensorsSdkInit = true;

            //处理之前缓存的埋点事件
            handleCachedTrackEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableLog(boolean isSAEnableLog) {
        if (!isON) {
            return;
        }

        try {
            SensorsDataAPI.sharedInstance().enableLog(isSAEnableLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackInstallation() {
        if (!isON) {
            return;
        }

        try {
            // No installation event is sent until the privacy terms are agreed; the device id from
            // DeviceUtils is attached as android_imei.
            if (!BaseApplication.get().isPrivacyAgreed) {
                return;
            }
            JSONObject properties = new JSONObject();
            properties.put("android_imei", DeviceUtils.getOrCreateDeviceId(BaseApplication.get().getApplicationContext()));
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers platform, channel and app name, then the user-dependent values; only JSONException
     * is caught here, so other exceptions reach the handler in init.
     */
    private void registerSuperProperties() {
        if (!isON) {
            return;
        }

        try {
            JSONObject commfb = new JSONObject();
            commfb.put("platformType", "Android");
            commfb.put("Chanel", AppUtils.getChannel(BaseApplication.get().getApplicationContext()));//渠道
            commfb.put("APP_name", AppUtils.getAppNameForFlavor(BaseApplication.get().getApplicationContext()));//app名称
            //注册公共属性
            SensorsDataAPI.sharedInstance().registerSuperProperties(commfb);
            registerUserSuperProperties();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the login, parenting-stage and membership super properties from stored state, so it
     * can be called again after any of them changes. Baby status 1 or 2 adds the age description
     * to the born or pregnant label, 3 gives the preparing label, and a missing BabyInfo or any
     * other status gives the not-filled label. The new or old rights suffix is added only to the
     * member label.
     */
    public synchronized void registerUserSuperProperties() {
        if (!isON) {
            return;
        }

        try {
            JSONObject commfb = new JSONObject();
            commfb.put("is_visitor", LoginUtils.isLogin() ? "已登录用户" : "游客");//是否登录

            BabyInfo babyInfo = LoginUtils.getBabyInfo(BaseApplication.get().getApplicationContext());
            String phaseInfo;
            if (babyInfo == null) {
                phaseInfo = "未填写";
            } else {
                int babystate = LoginUtils.Baby.getBabyStatus();
                if (babystate == 1) {
                    phaseInfo = "已出生_" + babyInfo.getAgeDesc();
                } else if (babystate == 2) {
                    phaseInfo = "已怀孕_" + babyInfo.getAgeDesc();
                } else if (babystate == 3) {
                    phaseInfo = "备孕中";
                } else {
                    phaseInfo = "未填写";
                }
            }
            if (!TextUtils.isEmpty(phaseInfo)) {
                commfb.put("inoculation_state", phaseInfo);//育儿阶段
            }
            String rightsMark = SharePreferenceUtils.Member.isMemberNewVersion() ? "_新权益" : "_老权益";
            commfb.put("is_member", SharePreferenceUtils.Member.isMember() ?
                    ("黑卡会员" + rightsMark) :
                            "普通用户");//是否会员
            //注册公共属性
            SensorsDataAPI.sharedInstance().registerSuperProperties(commfb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerDistRoleName(String roleName) {
        if (!isON) {
            return;
        }

        try {
            JSONObject commfb = new JSONObject();
            commfb.put("dist_role_name", roleName);
            SensorsDataAPI.sharedInstance().registerSuperProperties(commfb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the is_member super property and the saved flag only when newMemberMark differs from
     * the stored value, so repeating a value does nothing. Example: stored false, called with
     * true: the member label with its rights suffix is registered, then true is saved.
     */
    public void registerMemberMark(boolean newMemberMark) {
        if (!isON) {
            return;
        }

        try {
            boolean oldMemberMark = SharePreferenceUtils.Member.isMember();
            if (newMemberMark != oldMemberMark) {
                JSONObject commfb = new JSONObject();
                String rightsMark = SharePreferenceUtils.Member.isMemberNewVersion() ? "_新权益" : "_老权益";
                commfb.put("is_member", newMemberMark ? ("黑卡会员" + rightsMark) : "普通用户");
                SensorsDataAPI.sharedInstance().registerSuperProperties(commfb);
                SharePreferenceUtils.Member.saveMember(newMemberMark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void login(final long userId) {
        if (!isON) {
            return;
        }

        // Negative ids are ignored; zero and positive ids are passed on as their decimal string.
        if (userId < 0) {
            return;
        }

        try {
            SensorsDataAPI.sharedInstance(ActivityUtils.getTopActivity()).login(String.valueOf(userId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //退出登录重置参数
    public void logout() {
        if (!isON) {
            return;
        }

        try {
            registerDistRoleName("");//退出登录时清除身份标识属性
            SensorsDataAPI.sharedInstance(ActivityUtils.getTopActivity()).logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //统计事件仅支持英文字母（不区分大小写）、数字、下划线\"_\"，且必须以英文字母作为开头。列最大值100
    public void track(final String event, final JSONObject properties) {
        if (!isON) {
            return;
        }

        // sdk未初始化前先缓存埋点事件
        if (!isSensorsSdkInit) {
            if (cacheEventList == null) cacheEventList = new ArrayList<>(4);
            // Events with an empty name or null properties are dropped while queueing, though
            // after init they reach the SDK as given.
            if (!TextUtils.isEmpty(event) && properties != null) cacheEventList.add(new Pair<>(event, properties));
            return;
        }
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    //处理之前sdk未初始化时产生的埋点事件
    private void handleCachedTrackEvent() {
        if (!CollectionUtils.isEmpty(cacheEventList)) {
            // Replays in queue order by calling the SDK directly; the list is then cleared and
            // dropped.
            for (Pair<String, JSONObject> eventPair : cacheEventList) {
                SensorsDataAPI.sharedInstance().track(eventPair.first, eventPair.second);
            }
            cacheEventList.clear();
            cacheEventList = null;
        }
    }

    //针对x5做埋点自适应处理
    public void showUpWebView(IWebView iWebView) {
        try {
            SensorsDataAPI.sharedInstance().showUpX5WebView(iWebView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not checked against isSensorsSdkInit, so unlike track this call is never queued.
     */
    public void trackViewScreen(Fragment fragment) {
        if (!isON) {
            return;
        }
        SensorsDataAPI.sharedInstance().trackViewScreen(fragment);
    }

    //延时关闭埋点网络上报的订阅
    public Disposable enableSDKDisposable;

    /**
     * Ignored before init. Both branches first cancel any pending switch-off; true then applies
     * policy 255 at once, while false starts a new 15-second timer that applies policy 0 on the
     * main thread. Example: false at 0 s then true at 10 s disposes the timer, so policy 0 is
     * never applied; false at 0 s and again at 10 s moves the switch-off to 25 s.
     */
    public void useNetWork(boolean use) {
        if (!isON) {
            return;
        }

        if (!isSensorsSdkInit) {
            return; //sdk未初始化前不处理网络策略
        }

        if (use) {
            dispose();
            SensorsDataAPI.sharedInstance().setFlushNetworkPolicy(255);
        } else {
            dispose();
            Observable.timer(15, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so dispose can cancel the timer before it fires.
                            enableSDKDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            SensorsDataAPI.sharedInstance().setFlushNetworkPolicy(0);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e != null) e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Disposes only a still-live subscription but always clears the field, so a fired or cancelled
     * timer is not disposed again.
     */
    private void dispose() {
        if (enableSDKDisposable != null) {
            if (!enableSDKDisposable.isDisposed()) {
                enableSDKDisposable.dispose();
            }
            enableSDKDisposable = null;
        }
    }
}
