// Stand-in for the Lebo cast SDK (com.hpplay.sdk.source, not served): a plain stand-in
// (what to cast, and to which device).
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {
    private int type;
    private String url;
    private LelinkServiceInfo lelinkServiceInfo;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }
}
