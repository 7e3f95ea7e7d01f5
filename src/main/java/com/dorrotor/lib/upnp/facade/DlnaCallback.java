/*
 * Listener for casting events from DLNAFacade: device choice, list updates, errors as text, play
 * start, readiness, URL changes and transport state.
 */
package com.dorrotor.lib.upnp.facade;

import java.util.List;

import org.cybergarage.upnp.Device;

public interface DlnaCallback {

    void onMessage(String message);

    void onDeviceSelected(Device device);

    void onDeviceListUpdated(List<Device> devices);

    void onError2(String message);

    void onReadyToPlay();

    void onPlayUrlChanged(String playUrl);

    void onPlayStart();

    void onTransportInfo(String value);
}
