package com.dorrotor.lib.upnp.facade.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the device picker shows: the devices found, the one in use and the text shown when none
 * is found.
 */
public class DevicesInfo implements Cloneable {

    public List<DeviceDisplay> deviceDisplays = new ArrayList<>();
    public DeviceDisplay selectedDeviceDisplay;
    public String noDeviceMessage;

    public void setDeviceDisplays(List<DeviceDisplay> deviceDisplays) {
        this.deviceDisplays = deviceDisplays;
    }

    public void setSelectedDeviceDisplay(DeviceDisplay selectedDeviceDisplay) {
        this.selectedDeviceDisplay = selectedDeviceDisplay;
    }

    public void setNoDeviceMessage(String noDeviceMessage) {
        this.noDeviceMessage = noDeviceMessage;
    }

    /**
     * A copy with its own device list, so later changes to this info do not reach the copy.
     */
    @Override
    public DevicesInfo clone() {
        DevicesInfo copy = new DevicesInfo();
        copy.deviceDisplays = deviceDisplays == null ? null : new ArrayList<>(deviceDisplays);
        copy.selectedDeviceDisplay = selectedDeviceDisplay;
        copy.noDeviceMessage = noDeviceMessage;
        return copy;
    }
}
