package com.dorrotor.base_lib.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface INgmmPlayerService extends IProvider {

    void initAudioEnv(Context context);
    void releaseAudioPlayer();
    void pauseAudioPlayer();

    /**
     * Callbacks for device discovery, device selection, and playback start and stop.
     */
    interface DlnaHelperDelegate {
        void onDevicesFound(List<String> deviceNames);

        void onDeviceSelected(String deviceName);

        void onStart();

        void onStop();
    }

    /**
     * Casting a page's videos to a DLNA device: initDLNA once, then startDLNAPlay with the URLs
     * (playback starts at the first and advances on completion), releaseDLNA when the page goes.
     */
    interface IDLNAHelperDelegate {
        void initDLNA();

        void setBusinessAttribute(String businessAttribute);

        void startDLNAPlay(List<String> list);

        void releaseDLNA();
    }

    /**
     * Takes an Activity, so each delegate is bound to the screen that created it.
     */
    DlnaHelperDelegate createDLNAHelperDelegate(Activity activity);
}
