/*
 * Keeps one process-wide list of UPnP MediaRenderer devices, with at most one entry per UDN
 * (compared ignoring case), and calls a single listener each time an entry is added or removed. It
 * also tracks a current device, which is chosen from outside and cleared when that device is
 * removed or on release. It lazily creates one DeviceChecker and one TransportControl. It starts
 * and stops DLNAService through explicit intents. release stops the service first and then resets
 * the list, the controller and the current device, while the listener and the checker stay in
 * place.
 */
package app.dlna;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorrotor.lib.upnp.service.DLNAService;

import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;

import app.dlna.check.DeviceChecker;
import app.dlna.check.DeviceStateChecker;
import dlna.control.TransportControl;
import dlna.control.UpnpTransportControl;

public class DlnaDeviceManager {

    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialized, which happens on
     * the first getInstance call.
     */
    public static class SingletonHolder {

        public static final DlnaDeviceManager INSTANCE = new DlnaDeviceManager();

        public static DlnaDeviceManager getInstance() {
            return INSTANCE;
        }
    }

    public static DlnaDeviceManager getInstance() {
        return SingletonHolder.getInstance();
    }



    /**
     * Holds only devices that passed isMediaRenderer, unique by UDN ignoring case. It is changed
     * only by the synchronized addDevice, removeDevice and release. getDevices hands out this same
     * list.
     */
    public final List<Device> devices;
    public DeviceListener listener;
    public DeviceChecker dlnaHelper;
    public TransportControl controller;

    /**
     * Set only through setCurrentDevice. It is nulled by removeDevice when the removed UDN
     * matches, and by release.
     */
    public Device currentDevice;

    public DlnaDeviceManager() {
        devices = new ArrayList<>();
    }

    public void init(Context context) {

    }

    /**
     * Drops non-renderers, then scans linearly for a UDN equal ignoring case. For example, if the
     * list holds "uuid:ABC", adding "uuid:abc" returns early and fires no callback. The listener
     * is called only after a real insertion.
     */
    public synchronized void addDevice(Device device) {
        if (!isMediaRenderer(device)) {
            return;
        }
        int len = devices.size();
        for (int i = 0; i < len; i++) {
            Device d = devices.get(i);
            String udn = d.getUDN();
            if (device.getUDN().equalsIgnoreCase(udn)) {
                // device already in the list
                return;
            }
        }

        devices.add(device);
        DlnaLogger.info("Devices add a device" + device.getDeviceType());

        if (listener != null) {
            listener.onDeviceChanged(device);
        }
    }

    /**
     * Created on the first call and reused afterwards. release does not reset it, so the same
     * checker outlives a release.
     */
    public DeviceChecker getHelper() {

        if (dlnaHelper == null) {
            dlnaHelper = new DeviceStateChecker();
        }
        return dlnaHelper;
    }

    /**
     * release nulls this field, so the first call after a release builds a fresh
     * UpnpTransportControl.
     */
    public TransportControl getController() {
        if (controller == null) {
            controller = new UpnpTransportControl();
        }
        return controller;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public Device getCurrentDevice() {
        return currentDevice;
    }

    /**
     * Accepts only the version 1 MediaRenderer type string, ignoring case; a device advertising
     * version 2 is rejected by add and remove alike.
     */
    public boolean isMediaRenderer(Device dev) {
        return "urn:schemas-upnp-org:device:MediaRenderer:1".equalsIgnoreCase(dev.getDeviceType());
    }


    /**
     * Compares by UUID, not UDN. The result is false whenever either device is null or d1 has an
     * empty UUID, so two devices with empty UUIDs never count as the same.
     */
    public boolean isSameDevice(Device d1, Device d2) {
        if (d1 == null || d2 == null) {
            return false;
        }
        if (TextUtils.isEmpty(d1.getUUID())) {
            return false;
        }
        if (d1.getUUID().equals(d2.getUUID())) {
            return true;
        }
        return false;
    }


    /**
     * The service is stopped before clearing state. The listener is not told about the cleared
     * devices.
     */
    public synchronized void release(Context context) {
        stopService(context);

        devices.clear();
        controller = null;
        currentDevice = null;
    }

    /**
     * Removes the first entry whose UDN matches ignoring case. The break after removal matters
     * because remove(i) shifts later entries and leaves len stale. The listener gets the argument
     * object, not the removed list entry.
     */
    public synchronized void removeDevice(Device device) {
        if (!isMediaRenderer(device)) {
            return;
        }

        int len = devices.size();
        for (int i = 0; i < len; i++) {
            Device d = devices.get(i);
            String udn = d.getUDN();
            if (!device.getUDN().equalsIgnoreCase(udn)) {
                continue;
            }
            Device dev = devices.remove(i);
            DlnaLogger.info("Devices remove a device");
            // If the removed device was the current one, the current device is cleared so it never
            // points at a device no longer in the list.
            boolean isRemoveDeviceCurrentDevice = false;
            if (currentDevice != null) {
                if (currentDevice.getUDN().equalsIgnoreCase(dev.getUDN())) {
                    isRemoveDeviceCurrentDevice = true;
                }
            }
            if (isRemoveDeviceCurrentDevice) {
                currentDevice = null;
            }
            if (listener != null) {
                listener.onDeviceChanged(device);
            }
            break;
        }
    }


    public void setListener(DeviceListener listener) {
        this.listener = listener;
    }

    public void setCurrentDevice(Device currentDevice) {
        this.currentDevice = currentDevice;
    }

    /**
     * The explicit intent targets DLNAService directly; stopService builds the same intent to stop
     * it.
     */
    public void startService(Context context) {
        Intent intent = new Intent(context, DLNAService.class);
        context.startService(intent);
    }

    public void stopService(Context context) {
        Intent intent = new Intent(context, DLNAService.class);
        context.stopService(intent);
    }

    /**
     * One callback serves both addition and removal, so receivers must re-read getDevices to tell
     * which happened.
     */
    public interface DeviceListener {
        void onDeviceChanged(Device device);
    }

}
