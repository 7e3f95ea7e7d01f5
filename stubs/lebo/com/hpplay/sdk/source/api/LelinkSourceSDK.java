// Stand-in for the Lebo cast SDK (com.hpplay.sdk.source, not served): a plain stand-in
// of the SDK's entry point: binding succeeds, every browse finds no device (result 1, empty list), nothing
// connects and nothing plays.
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private IBrowseListener browseListener;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setDebugMode(boolean debug) {
        return this;
    }

    public void setOption(int option, Object... values) {
    }

    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        if (listener != null) {
            listener.onBindCallback(true);
        }
    }

    public void unBindSdk() {
    }

    public void setBindSdkListener(IBindSdkListener listener) {
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
    }

    /**
     * The browse listener is called at once, inside startBrowse, with an empty list, whereas the
     * Lebo SDK reports devices later as it discovers them on the network.
     */
    public void startBrowse() {
        if (browseListener != null) {
            browseListener.onBrowse(1, new ArrayList<>());
        }
    }

    public void stopBrowse() {
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>();
    }

    public void disconnect(LelinkServiceInfo info) {
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
    }

    public void stopPlay() {
    }
}
