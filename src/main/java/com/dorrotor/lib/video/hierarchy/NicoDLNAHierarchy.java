/*
 * Connects the player's DLNA casting screen to the code that does the casting. On-screen quit,
 * switch-device and play taps are passed to an outside NicoDLNAListener. Casting callbacks arrive
 * through IDLNAListener and are passed on to videoFunction. The isDLNAing flag is shared by these
 * paths: it is set in onStartDLNA and cleared in onExitDLNA, and it decides whether exit,
 * completion and repeat-play do anything. The class is on the event bus only from onCreateView
 * until onRelease. The listener has to be set before init() if it is to get the initialization
 * callback.
 */
package com.dorrotor.lib.video.hierarchy;

import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.video.VideoExitDlnaEvent;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.upnp.facade.DLNAContract;

import dyp.com.library.nico.view.hierachy.impl.dlan.VideoDLNAHierarchy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NicoDLNAHierarchy extends VideoDLNAHierarchy implements DLNAContract.IDLNAListener{

    /**
     * Public, and also set through setDLNAHierarchyListener. Every use checks it for null, so a
     * screen with no listener still works, and onRelease clears it.
     */
    public NicoDLNAListener dlnaListener;

    /** 标志是否已经进入投屏状态 */
    private boolean isDLNAing;

    @Override
    public View onCreateView(Context context) {
        // Registration here pairs with unregister in onRelease. onExitDlna only gets
        // VideoExitDlnaEvent while the view is alive.
        EventBusX.register(this);
        return super.onCreateView(context);
    }

    @Override
    public void onRelease() {
        super.onRelease();

        // After this call and the two nulls below, any late casting callback hits the null checks
        // and does nothing.
        EventBusX.unregister(this);

        videoFunction = null;
        dlnaListener = null;
    }

    /** 收到退出投屏事件，退出投屏 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitDlna(VideoExitDlnaEvent event){
        // The event is delivered on the main thread. It ends casting the same way the quit button
        // does, but the outside listener is not told.
        onExitDLNA();
    }

    @Override
    public void init() {
        super.init();

        // Quit tells the listener and then exits locally. Switch and play are only passed on, and
        // casting state is left as it was.
        setUiListener(new VideoDLNAListener() {
            @Override
            public void clickQuite() {
                // The listener runs before onExitDLNA, so isDLNAing is still true while it runs.
                if (dlnaListener != null){
                    dlnaListener.onClickQuitDLNA();
                }

                onExitDLNA();
            }

            @Override
            public void clickSwitch() {
                if (dlnaListener != null){
                    dlnaListener.onClickSwitchDLNADevice();
                }
            }

            @Override
            public void startPlay() {
                if (dlnaListener != null){
                    dlnaListener.onClickDLANPlay();
                }
            }
        });

        // This passes the view itself as the IDLNAListener, so the caster can report back through
        // the callbacks below.
        if (dlnaListener != null){
            dlnaListener.onDLNAViewInitialized(this);
        }

    }

    /** DLNA 启动失败 */
    @Override
    public void onStartDLNAFail(String msg) {
        ToastUtils.toast(msg);

        // If onStartDLNA never ran, isDLNAing is false and this exit does nothing, so only the
        // toast is seen.
        onExitDLNA();
    }

    @Override
    public void onPlayCompleted(String url) {
        setStatusDesc("播放完成");

        // The status text is set either way, but completion is passed to videoFunction only during
        // an active session.
        if (isDLNAing && videoFunction != null){
            videoFunction.onPlayCompleted(url);
        }
    }

    /* IDLNAListener 接口 */
    @Override
    public void onStartDLNA() {
        // The flag is set first, so later exit and repeat-play calls in this session take effect.
        isDLNAing = true;

        NLog.info("VideoDLNAHierarchy", "onLeBoPrepared");
        if (videoFunction != null) {
            videoFunction.onDLNAPlayStatusChange(true);
        }

        setStatusDesc("投放中…");
    }

    @Override
    public void onNotifyPlayComplete() {
        if (videoFunction != null) {
            videoFunction.onNotifyDLNAPlayComplete();
        }
    }

    @Override
    public void onStartPlay() {
        if (videoFunction != null) {
            videoFunction.onDLNAPlayStart();
        }
    }

    /** 退出 DLNA 投屏展示 */
    public void onExitDLNA() {
        // This guard makes exit run once per session. Quit, a start failure and the bus event can
        // all arrive, but videoFunction gets false only once.
        if (!isDLNAing){
            return;
        }

        isDLNAing = false;

        if (videoFunction != null){
            videoFunction.onDLNAPlayStatusChange(false);
        }
    }

    /** 重复播放这个 url */
    public void repeatPlayVideoUrl(String url) {
        // Repeat requests outside a casting session are dropped.
        if (dlnaListener != null && isDLNAing){
            dlnaListener.repeatPlayVideoUrl(url);
        }
    }

    @Override
    public void onDeviceNameUpdated(String deviceName) {
        setDeviceName(deviceName);
    }

    /* end 接口 */

    public void setDLNAHierarchyListener(NicoDLNAListener dlnaListener) {
        this.dlnaListener = dlnaListener;
    }

    /**
     * Callbacks to the owner of this view. All calls are made on the view's thread, and the view
     * checks for a null listener before each one.
     */
    public interface NicoDLNAListener {

        /** videoHierarchy 初始化完成 */
        void onDLNAViewInitialized(DLNAContract.IDLNAListener dlnaListener);

        /** 选择切换投屏设备 */
        void onClickSwitchDLNADevice();

        /** 用户主动退出dlna */
        void onClickQuitDLNA();

        /** 当用户点击“开始播放”按钮 */
        void onClickDLANPlay();

        /** 重复播放这个 url */
        void repeatPlayVideoUrl(String playUrl);

    }
}
