package com.dorrotor.lib.upnp.facade;

/**
 * Casting (DLNA) events that the casting helper sends to the player layers.
 */
public interface DLNAContract {

    interface IDLNAListener {

        /** Casting could not start; msg says why. */
        void onStartDLNAFail(String msg);

        /** The cast video at url played to its end. */
        void onPlayCompleted(String url);

        /** Casting started. */
        void onStartDLNA();

        /** The device reported the end of playback. */
        void onNotifyPlayComplete();

        /** The device started playing. */
        void onStartPlay();

        /** The chosen device's name, to show in the casting layer. */
        void onDeviceNameUpdated(String deviceName);
    }
}
