/*
 * Connects a player's cast buttons to a DLNA facade. Clicks are tracked under pageName, then they
 * either play currentUrl on the facade's current device or open a portrait or landscape device
 * picker. The facade is built with this presenter as its callback, so device, message, URL,
 * playback, error and transport events return here. Most are fanned out to registered listeners,
 * while device-list updates go only to an open picker. Casting sends whatever currentUrl holds,
 * which stays empty until playUrl accepts a URL. release tears down the facade, activity
 * reference, listeners and dialog.
 */
package app.upnp;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.IUPnPModuleService;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.lib.upnp.facade.DLNAFacade;
import com.dorrotor.lib.upnp.facade.DlnaCallback;
import com.dorrotor.lib.upnp.facade.DlnaController;

import player.PlayerSettings;
import app.dlna.DlnaLogger;
import app.exposure2.Tracker;
import app.upnp3.DevicePickerDialog;
import app.upnp3.LandscapeDevicePickerDialog;
import app.upnp3.PortraitDevicePickerDialog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cybergarage.upnp.Device;

/**
 * Receives the DLNA layer's clicks (PlayerSettings.Callback) and DLNA events, and forwards most DLNA callbacks to every
 * registered listener. The activity is held weakly so this presenter does not keep it alive.
 */
public class DlnaPresenter implements PlayerSettings.Callback, DlnaCallback {
    public WeakReference<Activity> activityRef;
    public DlnaController dlnaFacade;
    /**
     * A copy-on-write list lets a listener add another listener while an event is being forwarded;
     * each loop iterates a snapshot without ConcurrentModificationException.
     */
    public List<DlnaCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * Sent with every cast, both to a remembered device and to a device picked in the dialog.
     */
    public String currentUrl = "";
    public String pageName;
    /**
     * The picker currently or last shown; device-list updates and selections are only applied to
     * it.
     */
    public DevicePickerDialog dialog;


    public DlnaPresenter(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // This presenter is passed as the facade's callback, which is why the DlnaCallback methods
        // below receive the facade's events.
        dlnaFacade = new DLNAFacade(activity,this);
        // The UPnP service is looked up through its router path and initialized only if the lookup
        // returns one.
        IUPnPModuleService upNpModuleService = (IUPnPModuleService) ARouter
                .getInstance()
                .build("/upnp/service")
                .navigation(activity);
        if (upNpModuleService != null) {
            upNpModuleService.initUpnp(activity);
        }
    }

    public static DlnaPresenter create(Activity activity) {
        return new DlnaPresenter(activity);
    }

    @Override
    public void registerListener(DlnaCallback callback) {
        addListener(callback);
    }

    /**
     * Recreates the list if release nulled it, and skips a callback already present so no listener
     * gets an event twice.
     */
    public void addListener(DlnaCallback callback) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }

        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public String getUrl() {
        return currentUrl;
    }

    public void release() {
        if (dlnaFacade != null) {
            dlnaFacade.release();
            dlnaFacade = null;
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Detaching the selection listener stops a picker that is still referenced elsewhere
            // from calling back into this presenter.
            dialog.setOnDeviceSelectedListener(null);
            dialog = null;
        }
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Does nothing without a live activity or facade. The search starts before the dialog shows,
     * and the known device list is pushed right after show(). onDeviceListUpdated only fills a
     * showing dialog, so the picker is not empty while waiting for the first update.
     */
    public final void showDeviceDialog(boolean isPortrait) {
        Activity activity = activityRef.get();
        if (activity == null || dlnaFacade == null) {
            return;
        }
        if (isPortrait) {
            dialog = new PortraitDevicePickerDialog(activity);
        } else {
            dialog = new LandscapeDevicePickerDialog(activity);
        }
        dialog.setOnDeviceSelectedListener(device -> onDevicePicked(device));
        dialog.setOnDismissListener(dialog -> onDialogDismissed(dialog));
        if (dlnaFacade != null) {
            dlnaFacade.startSearch();
        }
        dialog.show();
        onDeviceListUpdated(dlnaFacade.getDeviceList());
    }

    private void onDevicePicked(Device device) {
        if (dlnaFacade != null) {
            // Plays the stored URL on the chosen device, then closes the picker, which runs
            // onDialogDismissed.
            dlnaFacade.playOnDevice(device, currentUrl);
        }
        dialog.dismiss();
    }

    /**
     * Stops the device search the picker started (the facade's registerCallbacks) once it closes.
     * Exceptions are only printed, so a dismissal never crashes the screen.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        try {
            if (dlnaFacade != null) {
                dlnaFacade.registerCallbacks();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no remembered device the user is asked to pick one in the dialog matching the current
     * screen orientation; otherwise the stored URL plays on that device straight away.
     */
    public final void castToDevice() {
        Activity activity = activityRef.get();
        if (dlnaFacade == null || activity == null) {
            return;
        }
        org.cybergarage.upnp.Device targetDevice = dlnaFacade.getCurrentDevice();
        if (targetDevice == null) {
            showDeviceDialog(ScreenUtils.isPortrait(activity));
        } else {
            dlnaFacade.playOnDevice(targetDevice, currentUrl);
        }
    }

    @Override
    public void onClickDlnaPlay() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Returns before tracking when the activity is gone, so no click is recorded without a
        // screen.
        DlnaLogger.info("onClickDLANPlay()");
        Tracker.ScreenTracker.trackScreenButtonClick(pageName, "投屏");
        castToDevice();
    }

    @Override
    public void onClickChangeDevice() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Tracker.ScreenTracker.trackScreenButtonClick(pageName, "换设备");
        showDeviceDialog(ScreenUtils.isPortrait(activity));
    }

    @Override
    public void onClickQuitDlna() {
        // The click is tracked even when there is no facade to exit.
        Tracker.ScreenTracker.trackScreenButtonClick(pageName, "退出");
        DlnaLogger.info("onClickQuitDLNA()");
        if (dlnaFacade != null) {
            dlnaFacade.registerCallbacks();
            dlnaFacade.exit();
        }
    }

    /**
     * A null or empty URL, or a released facade, leaves currentUrl unchanged; isManual is passed
     * through to the facade untouched.
     */
    public void playUrl(String url, boolean isManual) {
        if (dlnaFacade == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        currentUrl = url;
        if (dlnaFacade != null) {
            dlnaFacade.updateVideoPlayUrl(url, isManual);
        }
    }

    /**
     * Stores the URL as a non-manual update, then casts it. With no remembered device, the picker
     * opens and the chosen device plays this URL.
     */
    public void castUrl(String url) {
        playUrl(url, false);
        castToDevice();
    }

    @Override
    public void updatePlayUrl(String url) {
        playUrl(url, false);
    }

    @Override
    public void onDeviceSelected(Device device) {
        // Listeners are told about every selection, including a null device; only then does a null
        // device end the method.
        if (!ListUtils.isCollectionEmpty(listeners)) {
            for (DlnaCallback listener : listeners) {
                listener.onDeviceSelected(device);
            }
        }
        if (device == null) {
            return;
        }
        // The device's friendly name is forwarded to all listeners as a message, and a live picker
        // marks that device as selected.
        onMessage(device.getFriendlyName());
        if (dialog != null) {
            dialog.setSelectedDevice(device);
        }
    }

    @Override
    public void onMessage(String str) {
        if (!ListUtils.isCollectionEmpty(listeners)) {
            for (DlnaCallback listener : listeners) {
                listener.onMessage(str);
            }
        }
    }

    @Override
    public void onDeviceListUpdated(List<Device> devices) {
        // Updates that arrive while no picker is showing are dropped, not queued; listeners never
        // receive them.
        if (dialog != null && dialog.isShowing()) {
            dialog.setDevices(devices);
        }
    }

    @Override
    public void onPlayUrlChanged(String url) {
        if (!ListUtils.isCollectionEmpty(listeners)) {
            for (DlnaCallback listener : listeners) {
                listener.onPlayUrlChanged(url);
            }
        }
    }

    @Override
    public void onPlayStart() {
        if (!ListUtils.isCollectionEmpty(listeners)) {
            for (DlnaCallback listener : listeners) {
                listener.onPlayStart();
            }
        }
    }

    @Override
    public void onReadyToPlay() {
        DlnaLogger.info("onNotifyPlayComplete");
        if (!ListUtils.isCollectionEmpty(listeners)) {
            for (DlnaCallback listener : listeners) {
                listener.onReadyToPlay();
            }
        }
    }

    @Override
    public void onError2(String error) {
        if (!ListUtils.isCollectionEmpty(listeners)) {
            for (DlnaCallback listener : listeners) {
                listener.onError2(error);
            }
        }
    }

    @Override
    public void onTransportInfo(String info) {
        if (!ListUtils.isCollectionEmpty(listeners)) {
            for (DlnaCallback listener : listeners) {
                listener.onTransportInfo(info);
            }
        }
    }
}
