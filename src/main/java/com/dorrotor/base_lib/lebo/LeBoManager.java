/*
 * Singleton wrapper around the Lelink casting SDK. It binds the SDK with per-app credentials, runs
 * device discovery on its own handler thread, and pushes a video URL to a chosen device. Browse,
 * connect and playback callbacks come back through three listener fields. Browse results refill a
 * shared device list, and playback events are re-posted to the UI thread for whichever
 * LeBoAdapterListener is set when they run. The URL being cast is kept so completion and error
 * reports can include it. browse() binds lazily, and release() clears the binding so the next
 * browse() binds again.
 */
package com.dorrotor.base_lib.lebo;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.ThreadUtils;
import com.dorrotor.base_lib.utils.WeakHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LeBoManager {

    private static final String LOG_TAG = "LEBO_LeBoManager";

    private static final String  AppIdMainApp = "YOUR_LEBO_APP_ID_MAIN";//app_id
    private static final String  AppSecretMainApp = "YOUR_LEBO_APP_SECRET_MAIN";//secret_key

    private static final String AppId_learnApp = "YOUR_LEBO_APP_ID_LEARN";
    private static final String AppSecret_learnApp = "YOUR_LEBO_APP_SECRET_LEARN";

    private static final String AppId_boxApp = "YOUR_LEBO_APP_ID_BOX";
    private static final String AppSecret_boxApp = "YOUR_LEBO_APP_SECRET_BOX";

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance
     * to another thread.
     */
    private static volatile LeBoManager sInstance;

    /**
     * Set by playVideo and reset to empty by clearInfo. onCompletion and onError read it to report
     * which video was playing.
     */
    public String leBoVideoUrl = "";

    private final Context mContext;
    /**
     * Runs startBrowse and stopBrowse on the background looper created in the constructor, off the
     * caller's thread.
     */
    private final WeakHandler mThreadHandler;
    public LeBoAdapterListener mLeBoAdapterListener;

    /**
     * Copy-on-write, so callers iterating the list from getLeLinkServiceInfoList are not disturbed
     * when a browse callback clears and refills it.
     */
    private final List<LelinkServiceInfo> mLeLinkServiceInfoList = new CopyOnWriteArrayList<>();

    public final Map<Integer, String> errorWhatMap = new HashMap<>();
    public final Map<Integer, String> errorExtraMap = new HashMap<>();

    /**
     * Guards the one-time bind in browse(). release() resets it to false.
     */
    private boolean isSDKInit = false;

    private LeBoManager(Context context) {
        // Keeps the application context so the singleton does not hold on to the Activity that
        // first asked for it.
        mContext = context.getApplicationContext();

        // The thread is started before getLooper is called, so the handler can be built on its
        // looper.
        HandlerThread handlerThread = new ShadowHandlerThread("lebo-browser-HandlerThread",
                "\u200bcom.dorrotor.base_lib.lebo.LeBoManager");
        ShadowThread.setThreadName(handlerThread, "\u200bcom.dorrotor.base_lib.lebo.LeBoManager").start();
        mThreadHandler = new WeakHandler(handlerThread.getLooper());

        initErrorMap();
    }

    public static LeBoManager getInstance(Context context) {
        // Double-checked locking. Only the first caller's context is used, and later calls ignore
        // their context argument.
        if (sInstance == null) {
            synchronized (LeBoManager.class) {
                if (sInstance == null) {
                    sInstance = new LeBoManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Picks the credentials from the host app. The mama app gets the main pair, otherwise the box
     * app gets the box pair, and any other app gets the learn pair. The browse, connect and play
     * listeners are registered before bindSdk so that no callback arrives unheard.
     */
    public void initLeBo(boolean isDebug, IBindSdkListener iBindSdkListener) {
        final boolean isMamaApp = AppUtils.isNiangaomama(mContext);
        final boolean isBoxApp = AppUtils.isNicoboxApp(mContext);
        String appId = isMamaApp ? AppIdMainApp : (isBoxApp ? AppId_boxApp : AppId_learnApp);
        String appSecret = isMamaApp ? AppSecretMainApp : (isBoxApp ? AppSecret_boxApp : AppSecret_learnApp);

        LelinkSourceSDK.getInstance().setDebugMode(isDebug);
        LelinkSourceSDK.getInstance().setOption(65541, false);
        LelinkSourceSDK.getInstance().setBrowseResultListener(browseListener);
        LelinkSourceSDK.getInstance().setConnectListener(connectListener);
        LelinkSourceSDK.getInstance().setPlayListener(lelinkPlayerListener);
        LelinkSourceSDK.getInstance().bindSdk(mContext, appId, appSecret, iBindSdkListener);
    }

    /**
     * On first use it binds the SDK and starts browsing on the handler thread from the bind
     * callback. Later calls just post startBrowse.
     */
    public void browse() {
        if (!isSDKInit) {
            isSDKInit = true;
            initLeBo(false, success -> mThreadHandler.post(() -> {
                Log.d(LOG_TAG, "browse");
                LelinkSourceSDK.getInstance().startBrowse();
            }));
        } else {
            mThreadHandler.post(() -> {
                Log.d(LOG_TAG, "browse");
                LelinkSourceSDK.getInstance().startBrowse();
            });
        }

    }

    public void stopBrowse() {
        mThreadHandler.post(() -> {
            Log.d(LOG_TAG, "stopBrowse");
            LelinkSourceSDK.getInstance().stopBrowse();
        });
    }

    /**
     * Detaches all listeners, then unbinds. Clearing isSDKInit makes the next browse() call
     * initLeBo and bind again.
     */
    public void release() {
        LelinkSourceSDK.getInstance().setPlayListener(null);
        LelinkSourceSDK.getInstance().setBrowseResultListener(null);
        LelinkSourceSDK.getInstance().setBindSdkListener(null);
        LelinkSourceSDK.getInstance().setConnectListener(null);
        LelinkSourceSDK.getInstance().unBindSdk();
        isSDKInit = false;
    }

    public void disConnect(LelinkServiceInfo lelinkServiceInfo) {
        LelinkSourceSDK.getInstance().disconnect(lelinkServiceInfo);
    }

    /**
     * An empty URL is only logged to the tracker, and the method returns without notifying the
     * listener. Otherwise onLeBoPrepared runs on the caller's thread before the play request is
     * sent.
     */
    public void playVideo(LelinkServiceInfo lelinkServiceInfo, String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            trackerDlnaInfo("flag3 被投屏的视频链接为空");
            return;
        }

        if (mLeBoAdapterListener != null) {
            mLeBoAdapterListener.onLeBoPrepared();
        }
        // Stored before playback starts so that onCompletion and onError can report this URL
        // later.
        leBoVideoUrl = videoUrl;
        trackerDlnaInfo("playVideo 设备：" + lelinkServiceInfo.getName() + " 开始播放 flag3：" + StringUtils.notNullToString(leBoVideoUrl));

        final LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(102);
        lelinkPlayerInfo.setUrl(leBoVideoUrl);
        lelinkPlayerInfo.setLelinkServiceInfo(lelinkServiceInfo);
        LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
    }

    public void stop() {
        LelinkSourceSDK.getInstance().stopPlay();
    }

    public List<LelinkServiceInfo> getConnectInfoList() {
        // Devices the SDK reports as connected, as opposed to getLeLinkServiceInfoList, which
        // holds the last browse result.
        return LelinkSourceSDK.getInstance().getConnectInfos();
    }

    public List<LelinkServiceInfo> getLeLinkServiceInfoList() {
        return mLeLinkServiceInfoList;
    }

    public void setLeBoAdapterListener(LeBoAdapterListener leBoAdapterListener) {
        mLeBoAdapterListener = leBoAdapterListener;
    }


    /**
     * The tag only appears in the log line. It records which path cleared the URL.
     */
    public void clearInfo(String tag) {
        Log.d(LOG_TAG, "clearInfo() -> " + tag);
        leBoVideoUrl = "";
    }

    public void trackerDlnaInfo(String extraInfo) {
        // Tracking failures are caught and printed, so logging never breaks a cast flow.
        try {
            Log.d(LOG_TAG, extraInfo);
            final CommonDevBean.Builder devBeanBuild = new CommonDevBean.Builder();
            devBeanBuild.business("通用").page("投屏").extraInfo(extraInfo);
            Tracker.App.devTracker(devBeanBuild.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getLeBoVideoUrl() {
        return leBoVideoUrl;
    }

    private final IBrowseListener browseListener = new IBrowseListener() {
        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> infos) {
            try {
                if (resultCode == 1) {
                    mLeLinkServiceInfoList.clear();
                    if (!CollectionUtils.isEmpty(infos)) {
                        mLeLinkServiceInfoList.addAll(infos);
                        // 设备列表每天最多上报一次
                        final long leboBrowseResultUploadTime = SharePreferenceUtils.getLeboBrowseResultUploadTime();
                        final long curTimeStamp = System.currentTimeMillis();
                        // A value of -1 means no upload has been recorded. The limit is 86,400,000
                        // ms. For example, an upload at 10:00 and a browse at 09:00 the next day
                        // differ by 23 hours, so nothing is sent.
                        if (leboBrowseResultUploadTime == -1
                                || (curTimeStamp - leboBrowseResultUploadTime) > 1000 * 60 * 60 * 24) {
                            // The time is saved before the report is built, so a failure while
                            // building it still counts as today's upload.
                            SharePreferenceUtils.recordLeboBrowseResultUploadTime(curTimeStamp);
                            final StringBuilder outString = new StringBuilder();
                            for (LelinkServiceInfo info : mLeLinkServiceInfoList) {
                                outString.append(info.toString());
                                outString.append(";");
                            }
                            trackerDlnaInfo(outString.toString());
                        }
                    }

                    // The listener field is read when the runnable runs, so a listener set or
                    // cleared in the meantime decides who is told.
                    ThreadUtils.runOnUiThread(() -> {
                        Log.d(LOG_TAG, "onBrowseDevices()");
                        if (mLeBoAdapterListener != null) {
                            mLeBoAdapterListener.onBrowseDevices();
                        }
                    });
                } else {
                    Log.d(LOG_TAG, "Browse fail = " + resultCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError oe) {
                System.gc();
            }
        }
    };

    /**
     * Connection events are only logged to the tracker. The listener is not told.
     */
    private final IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info, int errorCode) {
            trackerDlnaInfo("onConnect " + info.getName());
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int errorCode, int errorInfo) {
            trackerDlnaInfo("onDisconnect " + info.getName() + " -> " + "断开连接" + " -> " + errorCode + " , " + errorInfo);
        }
    };

    /**
     * Each playback callback is re-posted to the UI thread before it reaches the
     * LeBoAdapterListener.
     */
    private final ILelinkPlayerListener lelinkPlayerListener = new ILelinkPlayerListener() {
        @Override
        public void onLoading() {
            Log.d(LOG_TAG, "onLoading()");
            ThreadUtils.runOnUiThread(() -> {
                if (mLeBoAdapterListener != null) {
                    mLeBoAdapterListener.onLeBoPrepared();
                }
            });
        }

        @Override
        public void onStart() {
            Log.d(LOG_TAG, "onStart()");
            ThreadUtils.runOnUiThread(() -> {
                if (mLeBoAdapterListener != null) {
                    mLeBoAdapterListener.onStart();
                }
            });
        }

        @Override
        public void onPause() {
            ThreadUtils.runOnUiThread(() -> {
                if (mLeBoAdapterListener != null) {
                    mLeBoAdapterListener.onPause();
                }
            });
        }

        @Override
        public void onCompletion() {
            Log.d(LOG_TAG, "onCompletion()");
            ThreadUtils.runOnUiThread(() -> {
                if (mLeBoAdapterListener != null) {
                    // Passes the stored URL so the receiver knows which video finished.
                    mLeBoAdapterListener.updatePlayCompleted(leBoVideoUrl);
                }
            });
        }

        @Override
        public void onStop() {
            Log.d(LOG_TAG, "onStop()");
            ThreadUtils.runOnUiThread(() -> {
                if (mLeBoAdapterListener != null) {
                    mLeBoAdapterListener.onStop();
                }
            });
        }

        @Override
        public void onError(int what, int extra) {
            ThreadUtils.runOnUiThread(() -> {
                try {
                    // The short message gets a description only when what is in errorWhatMap. An
                    // unmapped code yields just the prefix.
                    String errMsg = "播放失败: ";

                    if (errorWhatMap.containsKey(what)) {
                        errMsg += StringUtils.notNullToString(errorWhatMap.get(what));
                    }

                    trackerDlnaInfo(errMsg);
                    // The detailed report looks up both codes and includes the URL, so it must be
                    // built before clearInfo empties leBoVideoUrl.
                    String errorInfo = "播放失败 flag3: ,what:" + what + "," + StringUtils.notNullToString(errorWhatMap.get(what)) + ",extra:" + extra + "," + StringUtils.notNullToString(errorExtraMap.get(extra)) + ",播放链接：" + StringUtils.notNullToString(leBoVideoUrl);

                    trackerDlnaInfo(errorInfo);
                    clearInfo("onError");
                    if (mLeBoAdapterListener != null) {
                        // The listener receives only the short message, not the detailed report.
                        mLeBoAdapterListener.onStartDLNAFail(errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void onInfo(int what, int extra) {
        }

        @Override
        public void onVolumeChanged(float percent) {

        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            Log.d(LOG_TAG, "onPositionUpdate( " + position + " -> " + duration + " )");
            // For example, position 48000 with duration 60000 gives 0.8, which notifies. Every
            // later update at or past 80% notifies again.
            float percent = (position * 1.0f / duration);

            if (percent >= 0.80f) {
                ThreadUtils.runOnUiThread(() -> {
                    if (mLeBoAdapterListener != null) {
                        mLeBoAdapterListener.onNotifyPlayComplete();
                    }
                });
            }
        }

        @Override
        public void onSeekComplete(int position) {
        }

        @Override
        public void onInfo(int type, String extra) {
        }
    };

    /**
     * Fills the lookup tables used by onError. Keys are the SDK's what and extra codes, and each
     * value holds the constant name followed by a message.
     */
    private void initErrorMap() {
        errorWhatMap.put(-1, "WHAT_ERROR_AUTH \u8ba4\u8bc1\u5931\u8d25");
        errorWhatMap.put(210000, "WHAT_ERROR_PUSH_INIT \u89c6\u9891\u63a8\u9001\u5931\u8d25");
        errorWhatMap.put(210010, "WHAT_ERROR_PUSH_PLAY \u89c6\u9891\u63a8\u9001\u5931\u8d25");
        errorWhatMap.put(211000, "WHAT_ERROR_MIRROR_INIT \u955c\u50cf\u5931\u8d25");
        errorWhatMap.put(211010, "WHAT_ERROR_MIRROR_PREPARE \u955c\u50cf\u5931\u8d25");

        errorExtraMap.put(0, "EXTRA_ERROR_AUTH \u670d\u52a1\u5668\u8ba4\u8bc1\u5931\u8d25");
        errorExtraMap.put(-2, "EXTRA_ERROR_AUTH_TIME_DONE \u65e0\u8ba4\u8bc1\u6210\u529f\u8bb0\u5f55\uff0c\u4e14\u8be5\u8bbe\u5907\u8fde\u7eed100\u6b21\u8fde\u63a5\u8ba4\u8bc1\u670d\u52a1\u5668\u5931\u8d25");

        errorExtraMap.put(210011, "EXTRA_ERROR_PUSH_IO \u7f51\u7edc\u901a\u8baf\u5f02\u5e38");
        errorExtraMap.put(210004, "EXTRA_DEVICE_OFFLINE \u63a5\u6536\u7aef\u4e0d\u5728\u7ebf");

        errorExtraMap.put(211050, "EXTRA_ERROR_MIRROR_IO \u7f51\u7edc\u901a\u8baf\u5f02\u5e38");
        errorExtraMap.put(211001, "EXTRA_ERROR_MIRROR_REQUEST_PERMISSION \u7533\u8bf7\u5f55\u5c4f\u6743\u9650\u53d1\u751f\u5f02\u5e38");
        errorExtraMap.put(211002, "EXTRA_ERROR_MIRROR_REJECT_PERMISSION \u7533\u8bf7\u5f55\u5c4f\u6743\u9650\u88ab\u62d2\u7edd");
        errorExtraMap.put(211004, "EXTRA_ERROR_MIRROR_DEVICE_UNSUPPORTED \u6b64\u8bbe\u5907\u4e0d\u652f\u6301\u955c\u50cf");
        errorExtraMap.put(211051, "EXTRA_ERROR_MIRROR_UNSUPPORTED SDK\u4e0d\u652f\u6301\u955c\u50cf");
        errorExtraMap.put(211052, "EXTRA_ERROR_MIRROR_SINK_UNSUPPORTED \u63a5\u6536\u7aef\u4e0d\u652f\u6301\u955c\u50cf");
        errorExtraMap.put(211054, "EXTRA_ERROR_MIRROR_INVALID_INPUT \u65e0\u6548\u8f93\u5165");

        errorExtraMap.put(211026, "EXTRA_NEED_SCREEN_CODE \u9700\u8981\u8f93\u5165\u5bc6\u7801");
    }
}
