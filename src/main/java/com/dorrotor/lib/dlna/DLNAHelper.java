/*
 * Wraps a screen-casting service looked up through ARouter, so a video screen can cast its current
 * URL to a device, pick or switch devices, and quit. Service events arrive in one adapter listener
 * built in the constructor, which updates isPlaying and passes them on to the registered
 * DLNAContract listeners; when none are registered, completion events release the service instead.
 * UI clicks arrive through the NicoDLNAListener methods and lead to startDLNA,
 * showDeviceSelectView or the quit path. The URL to cast lives in videoPlayUrl and the picked
 * device in selectLelinkServiceInfo. onActivityDestroy ends the helper's use: it nulls the service
 * and the activity reference and clears the listeners.
 */
package com.dorrotor.lib.dlna;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.video.VideoExitDlnaEvent;
import com.dorrotor.base_lib.lebo.LeBoAdapterListener;
import com.dorrotor.base_lib.lebo.SimpleLeBoListener;
import com.dorrotor.base_lib.service.ILeBoService;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.lib.upnp.facade.DLNAContract;
import com.dorrotor.lib.upnp.facade.bean.DeviceDisplay;
import com.dorrotor.lib.upnp.facade.bean.DevicesInfo;
import com.dorrotor.lib.upnp.facade.widget.DeviceSelectDialog;
import com.dorrotor.lib.upnp.facade.widget.DeviceSelectLandscapeDialog;
import com.dorrotor.lib.upnp.facade.widget.DeviceSelectPortraitDialog;
import com.dorrotor.lib.video.hierarchy.NicoDLNAHierarchy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DLNAHelper implements NicoDLNAHierarchy.NicoDLNAListener {

    private static final String LOG_TAG = "LEBO_DLNAHelper";

    /**
     * Held weakly so the helper does not keep a destroyed Activity alive; the click and picker
     * paths stop when get() returns null.
     */
    private WeakReference<Activity> activityRef;

    // 第三方库
    public ILeBoService leBoService;

    // 第三方库的懒播接口实现
    private LeBoAdapterListener mLeBoAdapterListener;

    // 自己定义的逻辑接口
    public List<DLNAContract.IDLNAListener> dlnaListeners = new CopyOnWriteArrayList<>();

    /**
     * Starts empty and only ever receives non-empty URLs; startDLNA and the picker cast whatever
     * it holds.
     */
    private String videoPlayUrl = "";

    /**
     * Passed as the first argument to every Tracker.DLNA.trackButtonClick call; null until
     * setBusinessAttribute runs.
     */
    private String businessAttribute;

    // 选中的链接设备
    private LelinkServiceInfo selectLelinkServiceInfo;

    /**
     * True from a prepare or start event until a pause, stop, failure, completion or exit event;
     * onActivityDestroy reads it to choose a delayed or an immediate release.
     */
    public boolean isPlaying = false;

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Private, so instances come from create. If the ARouter lookup yields null, no adapter is
     * registered and the service-dependent methods return early.
     */
    private DLNAHelper(Activity activity){
        activityRef = new WeakReference<>(activity);
        // 获取投屏服务
        leBoService = (ILeBoService) ARouter.getInstance().build("/base/leboservice").navigation();
        // All service callbacks land here; each updates isPlaying before notifying, so listeners
        // already see the new state.
        mLeBoAdapterListener = new SimpleLeBoListener() {
            @Override
            public void onLeBoPrepared() {
                setPlaying(true);
                Log.d(LOG_TAG, "onLeBoPrepared");
                String deviceName = "";
                // The name comes from the picked device, or else the service's first connected
                // one; an empty name skips onDeviceNameUpdated, but onStartDLNA still fires.
                LelinkServiceInfo connectServiceInfo = getConnectServiceInfo();
                if (connectServiceInfo != null){
                    deviceName = connectServiceInfo.getName();
                }
                if (!CollectionUtils.isEmpty(dlnaListeners)){
                    for (DLNAContract.IDLNAListener listener : dlnaListeners){
                        listener.onStartDLNA();
                        if (!TextUtils.isEmpty(deviceName)){
                            listener.onDeviceNameUpdated(deviceName);
                        }
                    }
                }
            }

            @Override
            public void updatePlayCompleted(String url) {
                setPlaying(false);
                Log.d(LOG_TAG, "updatePlayCompleted");
                // With listeners present they handle the finish; with none registered nothing
                // would react, so the service URL is cleared and the service released here.
                if (!CollectionUtils.isEmpty(dlnaListeners)) {
                    for (DLNAContract.IDLNAListener listener : dlnaListeners) {
                        listener.onPlayCompleted(url);
                    }
                } else {
                    // 清楚连接
                    if (leBoService != null) {
                        leBoService.clearVideoUrl();
                        leBoService.release();
                    }
                }
            }

            @Override
            public void onExitDLNA() {
                setPlaying(false);
                // Exit, like stop, posts a global event and always releases the service, whether
                // or not listeners are registered.
                EventBusX.post(new VideoExitDlnaEvent());
                // 清楚连接
                if (leBoService != null) {
                    leBoService.clearVideoUrl();
                    leBoService.release();
                }
            }

            @Override
            public void onBrowseDevices() {
                // Only a dialog stored by showDeviceSelectView is refreshed; devices found before
                // that are picked up when the dialog is filled.
                if (deviceSelectDialog != null){
                    deviceSelectDialog.onDevicesUpdated(buildDeviceSelectionInfo());
                }
            }

            @Override
            public void onStartDLNAFail(String msg) {
                setPlaying(false);
                if (!CollectionUtils.isEmpty(dlnaListeners)){
                    for (DLNAContract.IDLNAListener listener : dlnaListeners){
                        listener.onStartDLNAFail(msg);
                    }
                }
            }

            @Override
            public void onNotifyPlayComplete() {
                setPlaying(false);
                if (!CollectionUtils.isEmpty(dlnaListeners)) {
                    for (DLNAContract.IDLNAListener listener : dlnaListeners) {
                        listener.onNotifyPlayComplete();
                    }
                } else {
                    // 清楚连接
                    if (leBoService != null){
                        leBoService.clearVideoUrl();
                        leBoService.release();
                    }
                }
            }

            @Override
            public void onStart() {
                setPlaying(true);
                if (!CollectionUtils.isEmpty(dlnaListeners)){
                    for (DLNAContract.IDLNAListener listener : dlnaListeners){
                        listener.onStartPlay();
                    }
                }
            }

            @Override
            public void onPause() {
                // Pause keeps the connection and the service URL; only the flag drops.
                super.onPause();
                setPlaying(false);
            }

            @Override
            public void onStop() {
                super.onStop();
                setPlaying(false);
                EventBusX.post(new VideoExitDlnaEvent());
                // 清楚连接
                if (leBoService != null) {
                    leBoService.clearVideoUrl();
                    leBoService.release();
                }
            }
        };
        if (null != leBoService) {
            leBoService.setLeBoAdapterListener(mLeBoAdapterListener);
        }
    }


    /**
     * Each call builds a new helper that registers its own adapter listener on the service it
     * looks up.
     */
    public static DLNAHelper create(Activity activity){
        return new DLNAHelper(activity);
    }

    /**
     * The adapter listener is detached before release, and the service reference is nulled
     * afterwards, so later service-dependent calls return early.
     */
    public void onActivityDestroy(){
        if (leBoService != null) {
            leBoService.stopBrowse();
            leBoService.clearVideoUrl();
            leBoService.setLeBoAdapterListener(null);
            // 离开页面时若仍在投屏播放，则延迟释放，否则立即释放
            if (isPlaying){
                leBoService.delayRelease();
            } else {
                leBoService.release();
            }
            leBoService = null;
        }
        mLeBoAdapterListener = null;
        if (activityRef != null){
            activityRef.clear();
            activityRef = null;
        }
        if (dlnaListeners != null){
            dlnaListeners.clear();
        }
        // Detaching the selection listener drops the dialog's link back to this helper.
        if (deviceSelectDialog != null){
            deviceSelectDialog.setOnDeviceSelectedListener(null);
            deviceSelectDialog = null;
        }
    }


    /**
     * Example: the service reports current URL "a" and this gets "b" with false. isRunning is
     * true, so listeners get onStartDLNA, "b" is stored and cast on the resolved device if one
     * exists. With no current URL and false, "b" is only stored for the next startDLNA.
     */
    public void updateVideoPlayUrl(String videoUrl, boolean autoStartDLNAIfRunning) {
        // A null service or an empty URL changes nothing, not even the stored URL.
        if (leBoService == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        String currentPlayUrl = leBoService.getPlayVideoUrl();
        // A non-empty current URL on the service is the only sign used that casting is active.
        boolean isRunning = !TextUtils.isEmpty(currentPlayUrl);
        if (isRunning || videoUrl.equals(currentPlayUrl)) {
            // 在运行中
            // 通知正在进行投屏例的界面
            if (!CollectionUtils.isEmpty(dlnaListeners)){
                for (DLNAContract.IDLNAListener listener:dlnaListeners){
                    listener.onStartDLNA();
                }
            }
        }
        videoPlayUrl = videoUrl;
        if (autoStartDLNAIfRunning || isRunning) {
            // 可投屏中，播放最新的videoUrl
            LelinkServiceInfo linkServiceInfo = getConnectServiceInfo();
            if (linkServiceInfo != null) {
                leBoService.playVideo(linkServiceInfo, videoUrl);
            } else {
                Log.d(LOG_TAG, "没有选择投屏设备");
            }
        }
    }

    public String getVideoPlayUrl(){
        return videoPlayUrl;
    }

    public void setBusinessAttribute(String businessAttribute){
        this.businessAttribute = businessAttribute;
    }

    /**
     * An equal listener already present is not added again, so it is notified once per event; the
     * list is recreated if the public field was set to null.
     */
    public void addDLNAListener(DLNAContract.IDLNAListener listener){
        if (dlnaListeners == null){
            dlnaListeners = new CopyOnWriteArrayList<>();
        }
        if (!dlnaListeners.contains(listener)){
            dlnaListeners.add(listener);
        }
    }

    /**
     * Replaced on every showDeviceSelectView call; onBrowseDevices refreshes whichever dialog is
     * stored here.
     */
    public DeviceSelectDialog deviceSelectDialog;

    /**
     * Each call builds a new dialog; the flag picks the portrait or the landscape layout.
     */
    public void showDeviceSelectView(boolean isPortraitOreitation){
        Activity activity = activityRef.get();
        if (activity == null || leBoService == null){
            return;
        }
        if(isPortraitOreitation){
            deviceSelectDialog = new DeviceSelectPortraitDialog(activity);
        } else {
            deviceSelectDialog = new DeviceSelectLandscapeDialog(activity);
        }
        deviceSelectDialog.setOnDeviceSelectedListener(display -> {
            if (leBoService != null) {
                // The pick is remembered and outranks the service's connected list in
                // getConnectServiceInfo until onClickQuitDLNA clears it.
                selectLelinkServiceInfo = display.getExtraLinkServiceInfo();
                leBoService.playVideo(selectLelinkServiceInfo, videoPlayUrl);
                if (!CollectionUtils.isEmpty(dlnaListeners)) {
                    for (DLNAContract.IDLNAListener listener : dlnaListeners) {
                        listener.onDeviceNameUpdated(display.getFriendlyName());
                    }
                }
            }
            deviceSelectDialog.dismiss();
        });
        // Runs on every dismissal, including after a pick. It stops browsing and casting only
        // while no device has ever been picked, so closing a switch-device dialog without choosing
        // keeps the earlier device.
        deviceSelectDialog.setOnDismissListener(dialog -> {
            try {
                if (selectLelinkServiceInfo == null && leBoService != null){
                    // 没选中投屏设备时，停止搜索并停止投屏
                    leBoService.stopBrowse();
                    leBoService.stop();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        });
        //Dialog添加显示设备
        deviceSelectDialog.onDevicesUpdated(buildDeviceSelectionInfo());
        //Dialog显示
        deviceSelectDialog.show();
        //开始搜索可连接设备
        if (leBoService != null) {
            leBoService.browse();
        }
    }


    /**
     * Returns null without a service. Null entries are skipped, and each display keeps its service
     * info so a pick can be cast directly. The selected entry is a fresh DeviceDisplay built from
     * ip and name, not an element of the list.
     */
    public DevicesInfo buildDeviceSelectionInfo() {
        if (leBoService == null) {
            return null;
        }
        DevicesInfo devicesInfo = new DevicesInfo();
        List<DeviceDisplay> list = new ArrayList<>();
        List<LelinkServiceInfo> allList = leBoService.getLeLinkServiceInfoList();
        if (allList.size() > 0) {
            for (LelinkServiceInfo info : allList) {
                if (info == null) {
                    continue;
                }
                Log.d(LOG_TAG, info.getIp() + " -> " + info.getName());
                DeviceDisplay display = new DeviceDisplay(info.getIp(), info.getName());
                display.setExtraLinkServiceInfo(info);
                list.add(display);
            }
        }
        devicesInfo.setDeviceDisplays(list);
        LelinkServiceInfo selectService = getConnectServiceInfo();
        if (selectService != null) {
            devicesInfo.setSelectedDeviceDisplay(new DeviceDisplay(selectService.getIp(), selectService.getName()));
        }
        return devicesInfo;
    }

    @Override
    public void onDLNAViewInitialized(DLNAContract.IDLNAListener listener) {
        addDLNAListener(listener);
    }

    @Override
    public void onClickDLANPlay() {
        Activity activity = activityRef.get();
        if (activity == null){
            return;
        }
        Log.d(LOG_TAG, "onClickDLANPlay()");
        Tracker.DLNA.trackButtonClick(businessAttribute, "投屏");
        startDLNA();
    }

    /**
     * Without a resolved device the picker opens in the current orientation; with one, the stored
     * URL is cast right away.
     */
    private void startDLNA(){
        Activity activity = activityRef.get();
        if (leBoService == null || activity == null){
            return;
        }
        LelinkServiceInfo connectServiceInfo = getConnectServiceInfo();
        if (connectServiceInfo == null) {
            boolean isPortaitOrientation = ScreenUtils.isPortrait(activity);
            showDeviceSelectView(isPortaitOrientation);
        } else {
            leBoService.playVideo(connectServiceInfo, videoPlayUrl);
        }
    }

    /**
     * Resolution order: the device picked in the dialog, else the first entry of the service's
     * connected list, else null, which makes startDLNA open the picker.
     */
    public LelinkServiceInfo getConnectServiceInfo() {
        if (selectLelinkServiceInfo != null){
            return selectLelinkServiceInfo;
        }
        if (leBoService != null) {
            List<LelinkServiceInfo> list = leBoService.getConnectLeLinkServiceInfoList();
            if (!CollectionUtils.isEmpty(list)) {
                return list.get(0);
            }
        }
        return null;
    }

    @Override
    public void onClickSwitchDLNADevice() {
        Activity activity = activityRef.get();
        if (activity == null){
            return;
        }
        Tracker.DLNA.trackButtonClick(businessAttribute, "换设备");
        boolean isPortaitOrientation = ScreenUtils.isPortrait(activity);
        showDeviceSelectView(isPortaitOrientation);
    }

    @Override
    public void onClickQuitDLNA() {
        Tracker.DLNA.trackButtonClick(businessAttribute, "退出");
        Log.d(LOG_TAG, "onClickQuitDLNA()");
        // Clearing the pick first makes the next cast resolve its device from the service again.
        selectLelinkServiceInfo = null;
        if (leBoService != null) {
            // Casting stops before browsing and the connection end, and the service URL is cleared
            // last, so a later updateVideoPlayUrl sees no running cast.
            leBoService.stop();
            leBoService.stopBrowse();
            leBoService.disConnect();
            leBoService.clearVideoUrl();
        }
    }

    @Override
    public void repeatPlayVideoUrl(String videoUrl) {
        // Passes false, so the URL is cast again only while the service still reports a current
        // URL; otherwise it is just stored.
        updateVideoPlayUrl(videoUrl, false);
    }

    /**
     * Stores the URL first, so startDLNA plays it or opens the picker with it. When casting already
     * runs on a connected device, updateVideoPlayUrl has played it and startDLNA is skipped.
     */
    public void startPlayVideoUrl(String videoUrl) {
        // Read before updateVideoPlayUrl, whose playVideo call can change what the service
        // reports.
        boolean isRunning = leBoService != null && !TextUtils.isEmpty(leBoService.getPlayVideoUrl());
        updateVideoPlayUrl(videoUrl, false);
        // An empty URL leaves videoPlayUrl as it was, so startDLNA then casts or offers the
        // previous URL.
        if (!isRunning || TextUtils.isEmpty(videoUrl) || getConnectServiceInfo() == null) {
            startDLNA();
        }
    }
}
