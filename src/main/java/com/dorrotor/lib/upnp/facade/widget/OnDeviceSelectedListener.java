package com.dorrotor.lib.upnp.facade.widget;

import com.dorrotor.lib.upnp.facade.bean.DeviceDisplay;

/**
 * A device was picked in the device list.
 */
public interface OnDeviceSelectedListener {
    void onDeviceSelected(DeviceDisplay deviceDisplay);
}
