/*
 * Mutable @Keep holder that pairs the audio currently playing with its playback state code.
 */
package com.ralvavan.android.flutterx.channel.bean;

import androidx.annotation.Keep;

import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

@Keep
public class AudioPlayingBean {
    private AudioBean audioInfo; // audioInfo 当前播放的音频信息
    /**
     * The state codes are not defined here; an unset bean reports 0 and a null audio.
     */
    private int audioState; // 当前播放状态

    public AudioBean getAudioInfo() {
        return audioInfo;
    }

    public int getAudioState() {
        return audioState;
    }

    public void setAudioInfo(AudioBean audioInfo) {
        this.audioInfo = audioInfo;
    }

    public void setAudioState(int audioState) {
        this.audioState = audioState;
    }
}
