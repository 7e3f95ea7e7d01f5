/*
 * Integer status codes for live playback. The two negative codes only ask to start or stop
 * playback. Codes 1 to 6 record the stream's state. LiveVideoManager.updatePlayStatus handles the
 * two groups differently.
 */
package com.ralvavan.live.play.playstatus;

public class LivePlayStatus {

    //仅仅通知播放
    public final static int PLAY_STATUS_ONLY_START_PLAY = -1;
    //仅仅通知停止播放
    public final static int PLAY_STATUS_ONLY_STOP_PLAY = -2;
    //直播状态准备中
    public final static int PLAY_STATUS_PREPARE = 1;
    //直播状态重新加载
    public final static int PLAY_STATUS_LOADING = 2;
    //直播状态开始播放
    public final static int PLAY_STATUS_PLAY_BEGIN = 3;
    //直播状态主播离开
    public final static int PLAY_STATUS_LEAVE = 4;
    //直播结束，释放播放器
    public final static int PLAY_STATUS_PLAY_END = 5;
    //网络错误
    public final static int PLAY_STATUS_NET_ERROR = 6;

}
