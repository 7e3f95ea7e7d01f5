/*
 * DlnaCallback whose methods all do nothing, so a caller can subclass it and override only the
 * events it needs while the rest are ignored.
 */
package com.dorrotor.lib.upnp.facade;

import java.util.List;

import org.cybergarage.upnp.Device;

public class EmptyDlnaCallback implements DlnaCallback {
    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onDeviceSelected(Device device) {

    }

    @Override
    public void onDeviceListUpdated(List<Device> devices) {

    }

    @Override
    public void onError2(String message) {

    }

    @Override
    public void onReadyToPlay() {

    }

    @Override
    public void onPlayUrlChanged(String playUrl) {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onTransportInfo(String value) {

    }
}
