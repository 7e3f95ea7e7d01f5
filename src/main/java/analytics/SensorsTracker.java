/*
 * Wraps the Sensors Data analytics SDK behind one shared instance reached through getInstance.
 * startSdk must run first: it configures and starts the SDK, registers super properties and the
 * login identity, then sets started and replays events that trackEvent queued before startup.
 * Login, logout and the register methods keep super properties such as role, membership and baby
 * stage in step with the session. updateFlushPolicy switches the SDK's flush network policy as the
 * app moves between foreground and background, using a cancellable timer. Most methods return
 * early when enabled is false and log SDK exceptions through NLog instead of throwing.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.config.ApiUrls;
import app.player7.PlayerView;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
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

/**
 * 神策事件追踪器
 */

public class SensorsTracker {

    /**
     * Events queued by trackEvent before started is true. The list is created lazily with capacity
     * 4 and set back to null once flushPendingEvents replays it, so both null and empty mean
     * nothing is queued.
     */
    public ArrayList<Pair<String, JSONObject>> pendingEvents;
    /**
     * Handle of the 15-second background timer from updateFlushPolicy. It is captured in
     * onSubscribe so cancelFlushTimer can dispose it before a new policy is applied.
     */
    public Disposable flushTimer;
    /**
     * Master switch checked first by most methods; showWebView and the two flush helpers do not
     * check it, and nothing in this class sets it to false.
     */
    public boolean enabled = true;
    /**
     * Set only after startSdk configures the SDK without throwing. trackEvent queues events while
     * it is false, and updateFlushPolicy does nothing until it is true.
     */
    public boolean started = false;

    public SensorsTracker() {
    }

    /**
     * Returns the single instance held by InstanceHolder; the JVM creates it when the holder class
     * is first initialized, which happens on the first call.
     */
    public static SensorsTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {

        public static final SensorsTracker instance = new SensorsTracker();

        public static SensorsTracker getInstance() {
            return instance;
        }
    }

    /**
     * Disposes the timer if it is still live and always drops the reference, so calling this
     * twice, or with no timer, is harmless.
     */
    public final void cancelFlushTimer() {
        if (flushTimer != null) {
            if (!flushTimer.isDisposed()) {
                flushTimer.dispose();
            }
            flushTimer = null;
        }
    }

    public void enableLog2(boolean enable){
        if (!enabled) {
            return;
        }
        try {
            SensorsDataAPI.sharedInstance().enableLog(enable);

        } catch (Exception e) {
            NLog.e(e);
        }
    }
    /**
     * Replays each queued name and properties pair to the SDK in insertion order, then clears the
     * list and nulls it. startSdk calls this right after started becomes true.
     */
    public final void flushPendingEvents() {
        if (!CollectionUtils.isCollectionEmpty(pendingEvents)) {
            for (Pair<String, JSONObject> event : pendingEvents) {
                SensorsDataAPI.sharedInstance().track(event.first, event.second);
            }
            pendingEvents.clear();
            pendingEvents = null;
        }
    }

    /**
     * Builds the SDK config from ApiUrls.shenceUrl() and starts the SDK, registers super
     * properties and the login identity, and only then marks started and replays queued events.
     * The flag turns on heat map, visualized auto track and SDK logging together. Any exception is
     * logged and leaves started false, so events keep queuing.
     */
    public void startSdk(Context context, boolean enableAutoTrackHeatmapAndVisualized) {
        if (!enabled) {
            return;
        }
        try {
            SAConfigOptions saConfigOptions = new SAConfigOptions(ApiUrls.shenceUrl());
            // 15: app start, app end, app click and app view screen
            saConfigOptions.setAutoTrackEventType(15)
                    .enableHeatMap(enableAutoTrackHeatmapAndVisualized)
                    .enableJavaScriptBridge(false)
                    .enableLog(enableAutoTrackHeatmapAndVisualized);
            saConfigOptions.enableVisualizedAutoTrack(enableAutoTrackHeatmapAndVisualized);

            SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);

            //开启自动埋点采集$AppViewScreen事件
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();

            // Runs before flushPendingEvents below, so replayed events are tracked after the super
            // properties are set.
            registerAppProperties();

            // A logged-in session binds the SDK to the user id; otherwise the anonymous id is
            // reset.
            if (SessionHelper.isLoggedIn()) {
                login2(SessionHelper.getUserId());
            } else {
                SensorsDataAPI.sharedInstance().resetAnonymousId();
            }

            started = true;
            flushPendingEvents();

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Logs the SDK in with the user id as a decimal string, using the top activity. Negative ids
     * are ignored, while 0 is still sent.
     */
    public void login2(long userId) {
        if (!enabled) {
            return;
        }
        if (userId < 0) {
            return;
        }
        try {
            SensorsDataAPI.sharedInstance(ActivityStackUtils.getTopActivity())
                    .login(String.valueOf(userId));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void logout2() {
        if (!enabled) {
            return;
        }
        try {
            // Clears the role super property to an empty string before logging out, so later
            // events do not carry the previous user's role.
            registerRoleProperty("");
            SensorsDataAPI.sharedInstance(ActivityStackUtils.getTopActivity())
                    .logout();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void registerRoleProperty(String userRoleName) {
        if (!enabled) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("dist_role_name", userRoleName);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            NLog.e(e);
        }
    }

    /**
     * Registers is_member only when isMember differs from the value stored in MemberPrefs. The
     * label's suffix depends on isMemberNewVersion: a member on the new version gets 黑卡会员_新权益, and
     * a non-member gets 普通用户.
     */
    public void registerMembershipProperty(boolean isMember) {
        if (!enabled) {
            return;
        }
        try {
            if (isMember != AppPreferences.MemberPrefs.isMember()) {
                JSONObject properties = new JSONObject();
                String source = AppPreferences.MemberPrefs.isMemberNewVersion() ? "_新权益" : "_老权益";
                properties.put("is_member", isMember ? "黑卡会员" + source : "普通用户");
                SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
            }
        } catch (JSONException e) {
            NLog.e(e);
        }
    }

    /**
     * Registers platform, channel and app display name as super properties, then the user-state
     * properties. A JSONException in the first part skips registerUserProperties.
     */
    public final void registerAppProperties() {
        if (!enabled) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("platformType", "Android");
            properties.put("Chanel", AppUtils.getChannel(BaseApplication.getInstance().getApplicationContext()));
            properties.put("APP_name", AppUtils.getAppDisplayName(BaseApplication.getInstance().getApplicationContext()));
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);

            registerUserProperties();
        } catch (JSONException e) {
            NLog.e(e);
        }
    }

    /**
     * Rebuilds the login, baby-stage and membership super properties from the current session and
     * preferences. It is synchronized, so concurrent callers register one full set at a time.
     */
    public synchronized void registerUserProperties() {
        if ( !enabled) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_visitor", SessionHelper.isLoggedIn() ? "已登录用户" : "游客");

            BabyInfo baby = SessionHelper
                    .getBabyInfo(BaseApplication.getInstance().getApplicationContext());
            String source = "";
            // No baby info yields 未填写. Otherwise phases 1 and 2 append the age description (phase
            // 2 gives 已怀孕_ plus getAgeDesc()), phase 3 is a fixed label, and any other phase falls
            // back to 未填写.
            if (baby == null) {
                source = "未填写";
            } else {
                switch (SessionHelper.BabyPhaseHelper.getBabyPhase()) {
                    case 1:
                        source = "已出生_" + baby.getAgeDesc();
                        break;
                    case 2:
                        source = "已怀孕_" + baby.getAgeDesc();
                        break;
                    case 3:
                        source = "备孕中";
                        break;
                    default:
                        source = "未填写";
                        break;
                }
            }
            if (!TextUtils.isEmpty(source)) {
                properties.put("inoculation_state", source);
            }
            String source2 = AppPreferences.MemberPrefs.isMemberNewVersion() ? "_新权益" : "_老权益";
            // Unlike registerMembershipProperty, this reads membership from the stored preference
            // and registers it unconditionally.
            properties.put("is_member", AppPreferences.MemberPrefs.isMember() ? "黑卡会员" + source2 : "普通用户");
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Hands the player's container view to the SDK's WebView hook. The cast throws if the
     * container is not a WebView, and that exception is caught and logged.
     */
    public void showWebView(PlayerView playerView) {
        try {
            WebView webview = (WebView) playerView.getContainer();
            SensorsDataAPI.sharedInstance().showUpWebView(webview, false);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * While the SDK is not started, events with a non-empty name and non-null properties are also
     * queued for flushPendingEvents. In every case the event is passed to track right away.
     */
    public void trackEvent(String eventName, JSONObject properties) {
        if (!enabled) {
            return;
        }
        if (!started) {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>(4);
            }
            if (!TextUtils.isEmpty(eventName) && properties != null) {
                pendingEvents.add(new Pair<>(eventName, properties));
            }
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * Sends an AppInstall installation event carrying the device id, but only when the application
     * reports crash reporting as enabled.
     */
    public void trackAppInstall() {
        if (!enabled) {
            return;
        }
        try {
            if (!BaseApplication.getInstance().isCrashReportEnabled()) {
                return;
            }
            JSONObject properties = new JSONObject();
            properties.put("android_imei", DeviceUtils.getOrCreateDeviceId(BaseApplication.getInstance().getApplicationContext()));
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties, false);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Reports a screen view for the fragment directly to the SDK, with no started check.
     */
    public void trackScreen(Fragment fragment) {
        if (!enabled) {
            return;
        }
        SensorsDataAPI.sharedInstance().trackViewScreen(fragment);
    }

    /**
     * Entering the foreground cancels any pending timer and applies policy 255 at once. Going to
     * the background cancels the old timer and sets policy 0 after 15 seconds on the main thread,
     * so returning within that window cancels the switch.
     */
    public void updateFlushPolicy(boolean entryFront) {
        if (!enabled) {
            return;
        }
        if (!started) {
            return;
        }
        if (entryFront) {
            cancelFlushTimer();
            // 255: flush on every network type
            SensorsDataAPI.sharedInstance().setFlushNetworkPolicy(255);
        } else {
            cancelFlushTimer();
            Observable.timer(15, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Storing the disposable here is what lets cancelFlushTimer stop this
                            // timer.
                            flushTimer = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            SensorsDataAPI.sharedInstance().setFlushNetworkPolicy(0);
                        }

                        @Override
                        public void onError(Throwable e) {
                            NLog.e(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

}
