/*
 * Registers this class under a router path as the player-service implementation. It creates a
 * UPnP-backed DLNA helper for a host activity and forwards audio setup and pause requests to the
 * shared AudioPlayerClient instance.
 */
package com.dorrotor.lib.audioplayer.arouter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.service.INgmmPlayerService;

import app.upnp2.UpnpPlayerService;
import audio.player.AudioPlayerClient;

@Route(path = "/ngmmplayer/service", name = "ngmmplayer module提供服务")
public class NgmmPlayerServiceImpl implements INgmmPlayerService {

    @Override
    public DlnaHelperDelegate createDLNAHelperDelegate(Activity host) {
        // Each call builds a new helper bound to the given activity, so callers own the returned
        // delegate.
        return new UpnpPlayerService(host);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void initAudioEnv(Context context) {
        AudioPlayerClient.getInstance().connect(context);
    }

    @Override
    public void releaseAudioPlayer() {
        if (AudioPlayerClient.getInstance().isPrepared()) {
            AudioPlayerClient.getInstance().toggleRepeat();
        }
    }

    @Override
    public void pauseAudioPlayer() {
        AudioPlayerClient.getInstance().pause();
    }
}
