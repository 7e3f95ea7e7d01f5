package com.dorrotor.base_lib.lebo;

/**
 * Casting callbacks from LeBoManager. They run on the UI thread, except the onLeBoPrepared call in
 * playVideo, which runs on the caller's thread.
 */
public interface LeBoAdapterListener {
    /**
     * DLNA 设备已打开
     */
    void onLeBoPrepared();

    /**
     * 播放视频
     */
    void onStart();

    /**
     * 退出 DLNA
     */
    void onExitDLNA();

    /**
     * 暂停播放
     */
    void onPause();

    /**
     * 停止播放
     */
    void onStop();

    /**
     * 发现设备
     */
    void onBrowseDevices();

    /**
     * 更新设备名字
     */
    void updateDeviceName(String deviceName);

    /**
     * 更新视频完成通知
     */
    void updatePlayCompleted(String videoUrl);

    /**
     * 通知视频已播放 80%
     */
    void onNotifyPlayComplete();

    /**
     * DLNA 打开失败
     */
    void onStartDLNAFail(String errMsg);

}
