/*
 * Declares the callbacks a media player selector reports through: the chosen MediaPlayer with its
 * seek state, then playback start and finish.
 */
package com.dorrotor.evaluation.v2.learn.utils;

import android.media.MediaPlayer;

public interface PlayerSelectCallback {
    /**
     * 创建MediaPlayer成功回调
     *
     * @param mediaPlayer
     * @param seekCompleted mediaPlayer的seek操作是否已经完成(不支持seekTime回调的必须为true)
     */
    void onSelectPlayer(MediaPlayer mediaPlayer, boolean seekCompleted);

    /**
     * 执行播放动作完成之后回调
     */
    void onPlayStarted();

    /**
     * 播放完成的回调
     */
    void onPlayFinished();
}
