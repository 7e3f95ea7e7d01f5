/*
 * Operations a screen uses for casting: search, play or swap a URL, read the current device and
 * the device list, exit and release.
 */
package com.dorrotor.lib.upnp.facade;

import java.util.List;

import org.cybergarage.upnp.Device;

public interface DlnaController {
    void playOnDevice(Device device, String playUrl);

    void updateVideoPlayUrl(String videoPlayUrl, boolean forceUpdate);

    Device getCurrentDevice();

    List<Device> getDeviceList();

    void startSearch();

    void exit();

    void registerCallbacks();

    void release();
}
