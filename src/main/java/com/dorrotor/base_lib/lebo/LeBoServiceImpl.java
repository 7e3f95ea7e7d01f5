/*
 * Implements ILeBoService as a thin facade: apart from init, each method forwards to the
 * LeBoManager singleton, fetched with the context that init stores. mContext stays null until init
 * runs, so every forwarded call depends on init having been called first. The service keeps no
 * playback state of its own; device lists, the current video url and the listener are all read
 * from or handed to LeBoManager. delayRelease installs a listener that releases the manager once
 * playback stops, fails or completes.
 */
package com.dorrotor.base_lib.lebo;

import android.content.Context;
import android.util.Log;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.dorrotor.base_lib.service.ILeBoService;

import java.util.List;

public class LeBoServiceImpl implements ILeBoService {
    private static final String LOG_TAG = "LEBO_LeBoServiceImpl";

    private Context mContext;

    public LeBoServiceImpl() {

    }

    @Override
    public void init(Context context) {
        // Keeping the application context means this long-lived service does not hold a reference
        // to the caller's Activity or other short-lived component.
        mContext = context.getApplicationContext();
        Log.d(LOG_TAG, "init()");
    }

    /**
     * 开启搜索设备
     */
    @Override
    public void browse() {
        LeBoManager.getInstance(mContext).browse();
    }

    /**
     * 停止搜索设备
     */
    @Override
    public void stopBrowse() {
        LeBoManager.getInstance(mContext).stopBrowse();
    }

    @Override
    public void release() {
        LeBoManager.getInstance(mContext).release();
    }

    @Override
    public void disConnect() {
        List<LelinkServiceInfo> connectInfoList = LeBoManager.getInstance(mContext).getConnectInfoList();
        // A null or empty list leaves nothing to disconnect, so the loop is skipped; otherwise
        // each connected device is disconnected in turn.
        if(connectInfoList != null && connectInfoList.size() >0){
            for(LelinkServiceInfo serviceInfo : connectInfoList){
                LeBoManager.getInstance(mContext).disConnect(serviceInfo);
            }
        }
    }

    /**
     * 选择设备连接
     */
    @Override
    public void playVideo(LelinkServiceInfo lelinkServiceInfo, String url) {
        LeBoManager.getInstance(mContext).playVideo(lelinkServiceInfo, url);
    }

    @Override
    public void stop() {
        LeBoManager.getInstance(mContext).stop();
    }

    @Override
    public List<LelinkServiceInfo> getConnectLeLinkServiceInfoList() {
        return LeBoManager.getInstance(mContext).getConnectInfoList();
    }

    @Override
    public List<LelinkServiceInfo> getLeLinkServiceInfoList() {
        return LeBoManager.getInstance(mContext).getLeLinkServiceInfoList();
    }

    @Override
    public void setLeBoAdapterListener(LeBoAdapterListener listener) {
        LeBoManager.getInstance(mContext).setLeBoAdapterListener(listener);
    }

    @Override
    public void clearVideoUrl() {
        LeBoManager.getInstance(mContext).clearInfo("外部调用");
    }

    @Override
    public String getPlayVideoUrl() {
        return LeBoManager.getInstance(mContext).getLeBoVideoUrl();
    }

    /**
     * 延迟销毁服务，在播放停止、失败或完成时再释放
     */
    @Override
    public void delayRelease() {
        // SimpleLeBoListener has no release method, so each release() below resolves to this
        // service's release, which calls LeBoManager.release; each callback runs the base
        // behaviour first, then tears down.
        LeBoManager.getInstance(mContext).setLeBoAdapterListener(
                new SimpleLeBoListener() {
                    @Override
                    public void onStop() {
                        super.onStop();
                        release();
                    }

                    @Override
                    public void onStartDLNAFail(String msg) {
                        super.onStartDLNAFail(msg);
                        release();
                    }

                    @Override
                    public void updatePlayCompleted(String url) {
                        super.updatePlayCompleted(url);
                        release();

                    }

                    @Override
                    public void onNotifyPlayComplete() {
                        super.onNotifyPlayComplete();
                        release();

                    }
                }
        );
    }
}
