package com.dorrotor.lib.upnp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.dlna.DlnaDeviceManager;

/**
 * Background service that owns device discovery for casting while a page has it started
 * (DlnaDeviceManager.startService / stopService). Found renderers are kept by DlnaDeviceManager;
 * the UPnP stand-in here has no control point, so no device is found and the list stays as it is.
 */
public class DLNAService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Discovery is not restarted by the system after the process dies.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Devices found during this run are no longer reachable through this service.
        DlnaDeviceManager.getInstance().devices.clear();
        DlnaDeviceManager.getInstance().currentDevice = null;
    }
}
