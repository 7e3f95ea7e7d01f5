/*
 * Screen-casting controller that sits between a player screen and the shared DLNA device manager.
 * It starts device search, sends a URL to a chosen device, and reports results through a
 * DlnaCallback. A playable result marks the facade connected, stores the device as current, and
 * starts a one-second poll. The poll stops once the device is seen online, firing the ready and
 * URL-changed callbacks. In updateVideoPlayUrl, currentUrl and connected decide whether a new URL
 * is stored, echoed or replayed. release must come last, since it drops the callback and every
 * report checks it for null.
 */
package com.dorrotor.lib.upnp.facade;

import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;

import app.dlna.DlnaDeviceManager;
import app.dlna.DlnaLogger;
import app.exposure2.Tracker;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cybergarage.upnp.Device;

public class DLNAFacade implements DlnaController, DlnaDeviceManager.DeviceListener {

    /**
     * The application context is held, so keeping this facade does not keep the caller's activity
     * alive.
     */
    public final Context appContext;

    public DlnaCallback callback;

    /**
     * Handle of the running poll; at most one poll runs because startPolling disposes the old one
     * first.
     */
    public Disposable updateDisposable;

    /**
     * Set only on a playable result and cleared by exit; updateVideoPlayUrl reads it.
     */
    public boolean connected;

    public String currentUrl;

    public DLNAFacade(Context context, DlnaCallback callback) {
        appContext = context.getApplicationContext();
        this.callback = callback;
        DlnaDeviceManager.getInstance().setListener(this);
    }


    @Override
    public void playOnDevice(Device device, String playUrl) {
        if (device == null) {
            if (callback != null) {
                callback.onError2("设备信息获取失败，投屏不可用");
            }
            return;
        }
        // The URL is stored before the empty check, so an empty URL still replaces the previous
        // one.
        currentUrl = playUrl;
        if (TextUtils.isEmpty(currentUrl)) {
            if (callback != null) {
                callback.onError2("视频链接为空，无法播放");
            }
            return;
        }

        // The device becomes current only when the check reports it playable. A false result just
        // shows a toast and leaves connected and the current device unchanged.
        DlnaDeviceManager.getInstance().getHelper().checkPlayable(device, currentUrl).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    connected = true;
                    DlnaDeviceManager.getInstance().setCurrentDevice(device);
                    if (callback != null) {
                        callback.onPlayStart();
                        callback.onDeviceSelected(device);
                    }
                    queryTransportInfo(device);
                    startPolling(device);
                } else {
                    ToastUtils2.showDefaultToast("投屏失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                DlnaLogger.error(e);

                // 投屏失败就清空当前设备信息
                DlnaDeviceManager.getInstance().setCurrentDevice(null);
                if (callback != null) {
                    callback.onDeviceSelected(null);
                }

                Tracker.ScreenTracker.trackPlayException(e);
                if (callback != null) {
                    callback.onError2(e.getMessage());
                }

            }
        });
    }

    // 参数forceSet,如果需要替换地址就设置为true
    @Override
    public void updateVideoPlayUrl(String playUrl, boolean forceSet) {
        DlnaLogger.info("updateVideoPlayUrl:" + playUrl);

        // With forceSet and no current device, nothing happens and the URL is not stored.
        if (forceSet) {
            Device device = getCurrentDevice();
            if (device != null) {
                playOnDevice(device, playUrl);
            }
        } else {
            getTransportInfo(DlnaDeviceManager.getInstance().getCurrentDevice()).subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(String value) {
                    DlnaLogger.info("updateVideoPlayUrl getTransportInfo=" + value);
                    // Worked cases. A state of "STOPPED" while not connected stores the URL for a
                    // later play. If connected, with currentUrl "a" and playUrl "a", it only
                    // reports the start and the state. If connected with playUrl "b", it replays
                    // on the current device.
                    if (!"PLAYING".equals(value) && !connected) {
                        currentUrl = playUrl;
                    } else if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(playUrl)) {
                        if (callback != null) {
                            callback.onPlayStart();
                            callback.onTransportInfo(value);
                        }
                    } else {
                        Device device = getCurrentDevice();
                        if (device != null) {
                            playOnDevice(device, playUrl);
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged, so the URL is neither stored nor replayed.
                    DlnaLogger.error(e);
                }
            });
        }
    }

    @Override
    public Device getCurrentDevice() {
        return DlnaDeviceManager.getInstance().getCurrentDevice();
    }

    @Override
    public List<Device> getDeviceList() {
        return DlnaDeviceManager.getInstance().getDevices();
    }


    @Override
    public void startSearch() {
        DlnaDeviceManager.getInstance().startService(appContext);
    }

    @Override
    public void registerCallbacks() {
        DlnaDeviceManager.getInstance().stopService(appContext);
    }

    @Override
    public void exit() {
        // Polling stops and connected is cleared before the device check, whose result is only
        // logged.
        disposeUpdate();
        connected = false;
        DlnaDeviceManager.getInstance().getHelper().checkDevice(DlnaDeviceManager.getInstance().getCurrentDevice()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                DlnaLogger.info("Dlna stop onSuccess");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void release() {
        // After this every callback is skipped, since each use checks the callback for null.
        DlnaDeviceManager.getInstance().release(appContext);
        disposeUpdate();
        callback = null;
    }

    /**
     * The handle is nulled after disposing, so a later call does nothing.
     */
    public final void disposeUpdate() {
        if (updateDisposable != null) {
            if (!updateDisposable.isDisposed()) {
                updateDisposable.dispose();
            }
            updateDisposable = null;
        }
    }

    @Override
    public void onDeviceChanged(Device device) {
        // The argument is ignored and the full list is read; an empty list sends no update.
        List<Device> deviceList = getDeviceList();
        if (CollectionUtils.isCollectionEmpty(deviceList)) {
            return;
        }
        if (callback != null) {
            callback.onDeviceListUpdated(deviceList);
        }
    }

    public final void setTransportDevice(Device device) {

        // Runs on each poll tick. The first tick that finds the device online ends polling and
        // announces the stored URL. A false result or an error leaves polling running.
        DlnaDeviceManager.getInstance().getHelper().isDeviceOnline(device).subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {

                        if (aBoolean) {
                            disposeUpdate();
                            if (callback != null) {
                                callback.onReadyToPlay();
                                callback.onPlayUrlChanged(currentUrl);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DlnaLogger.error(e);
                    }
                });
    }

    public Single<String> getTransportInfo(Device device) {
        return DlnaDeviceManager.getInstance().getHelper().fetchDeviceId(device);
    }

    public final void queryTransportInfo(Device device) {
        getTransportInfo(device).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String value) {
                onTransportInfo(value);
            }

            @Override
            public void onError(Throwable e) {
                DlnaLogger.error(e);
            }
        });
    }

    /**
     * Routes transport state to the callback, skipping it once it has been dropped.
     */
    public void onTransportInfo(String value) {
        if (callback != null) {
            callback.onTransportInfo(value);
        }
    }

    // 每秒查询一次播放状态
    public final void startPolling(Device device) {
        // Disposing first keeps a replayed URL from starting a second ticker.
        disposeUpdate();
        Observable.interval(1, TimeUnit.SECONDS).subscribe(new RxObserver<Long>("updatePlayInfo") {
            @Override
            public void onSubscribed(Disposable d) {
                // The handle is kept at subscribe time so that setTransportDevice can stop the
                // ticker through disposeUpdate.
                updateDisposable = d;
            }

            @Override
            public void onFail(Throwable t) {
                DlnaLogger.error(t);
            }

            @Override
            public void onValue(Long aLong) {
                setTransportDevice(device);
            }
        });
    }

}
