/*
 * Gives empty bodies for the LeBoAdapterListener callbacks so a caller, such as the anonymous
 * listener in LeBoServiceImpl.delayRelease, overrides only the events it cares about. onExitDLNA
 * and onStop are declared without @Override and do nothing by default.
 */
package com.dorrotor.base_lib.lebo;

public class SimpleLeBoListener implements LeBoAdapterListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void updateDeviceName(String name) {

    }

    /**
     * 退出 DLNA
     */
    public void onExitDLNA() {

    }

    /**
     * 停止DLNA
     */
    public void onStop() {

    }

    @Override
    public void onStartDLNAFail(String url) {
        //启动失败 此时播放出现了问题
    }

    /**
     * 搜索设备的监听
     */
    @Override
    public void onBrowseDevices() {
    }

    /**
     * 弹出LeBo面板时
     */
    @Override
    public void onLeBoPrepared() {

    }

    /**
     * 更新播放完成
     */
    @Override
    public void updatePlayCompleted(String url) {
        //播放完成
    }

    @Override
    public void onNotifyPlayComplete() {
        //视频播放完成
    }
}
