// Stand-in for the Lebo cast SDK (com.hpplay.sdk.source, not served): a plain stand-in
// (a cast device: its name and address; none is ever found here).
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private String name;
    private String ip;

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{name=" + name + ", ip=" + ip + "}";
    }
}
