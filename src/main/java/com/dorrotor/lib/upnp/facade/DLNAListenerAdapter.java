package com.dorrotor.lib.upnp.facade;

/**
 * IDLNAListener with every event ignored; subclasses override the events they need.
 */
public class DLNAListenerAdapter implements DLNAContract.IDLNAListener {

    @Override
    public void onStartDLNAFail(String msg) {
    }

    @Override
    public void onPlayCompleted(String url) {
    }

    @Override
    public void onStartDLNA() {
    }

    @Override
    public void onNotifyPlayComplete() {
    }

    @Override
    public void onStartPlay() {
    }

    @Override
    public void onDeviceNameUpdated(String deviceName) {
    }
}
