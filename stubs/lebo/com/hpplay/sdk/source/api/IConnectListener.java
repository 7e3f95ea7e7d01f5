// Stand-in for the Lebo cast SDK (com.hpplay.sdk.source, not served): a plain stand-in
// (told when a cast device connects or disconnects).
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo serviceInfo, int extra);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
