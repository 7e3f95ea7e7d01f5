/*
 * An ARouter provider interface for the LeBo casting service, built on the hpplay Lelink SDK
 * types. Callers browse for devices, read the found or connected device lists, play a URL on a
 * chosen LelinkServiceInfo, and later stop, disconnect or release the service.
 */
package com.dorrotor.base_lib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.dorrotor.base_lib.lebo.LeBoAdapterListener;

import java.util.List;

public interface ILeBoService extends IProvider {

    public void setLeBoAdapterListener(LeBoAdapterListener listener);

    public void browse();

    public void stopBrowse();

    public void release();

    public void disConnect();

    public void clearVideoUrl();

    public void delayRelease();

    public void stop();

    public void playVideo(LelinkServiceInfo serviceInfo, String url);

    public String getPlayVideoUrl();

    public List<LelinkServiceInfo> getLeLinkServiceInfoList();

    public List<LelinkServiceInfo> getConnectLeLinkServiceInfoList();
}
