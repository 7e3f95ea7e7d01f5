/*
 * Wraps an integer change code that is set once in the constructor and read through getChangeCode.
 * The constants name the two known codes.
 */
package com.ralvavan.live.play.video;

/**
 * 直播间的切换
 */
public class LiveChangeEvent {
    //关闭小窗事件
    public final static int LIVE_CLOSE_MINI_FLOAT = -1;
    //开始播放事件
    public final static int LIVE_START_TO_PLAY = 1;
    private int changeCode;

    public LiveChangeEvent(int changeCode) {
        this.changeCode = changeCode;
    }

    public int getChangeCode() {
        return changeCode;
    }
}
