package com.dorrotor.lib.lore;

import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import io.reactivex.Observable;

/**
 * Gives the audio play list of a knowledge (lore) link.
 */
public interface IAudioLoreProvider {

    Observable<AudioListBean> getAudioPlayListBean(String url);
}
